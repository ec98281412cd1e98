package com.bralevio.v2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.AppUpdateDialog;
import app.dialog.PayQrDialog;
import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;

/** Shared set-up of the detail and history tests: the backend stand-in on loopback, a phone. */
public abstract class DetailTestBase {
    protected BackendServer backend;
    /**
     * Every detail opened through open() is kept so teardown can destroy it. pay() closes its own.
     */
    private final List<ActivityController<MediaDetailActivity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        HttpClient.baseUrl = backend.baseUrl();
        // Client, HostConfig and store all point at the backend, so every request reaches it.
        HostConfig.host = backend.baseUrl();
        ConfigStore.put("projectHost", backend.baseUrl());
        ConfigStore.putInt("viewModel", 1);
        // Stored before each test. With its checkPay set, a first play shows the pay QR unless the
        // test pays first.
        storeSystemConfig(backend);
    }

    @After
    public void stopBackend() {
        for (ActivityController<MediaDetailActivity> controller : opened) {
            // Each screen goes through pause, stop and destroy before the shared player is
            // released and the backend stops.
            controller.pause().stop().destroy();
        }
        // The player manager is shared, so releasing it keeps one test's play URL out of the next
        // test's checks.
        GSYVideoManager.instance().releaseMediaPlayer();
        backend.stop();
    }

    /** Stores the backend's source definitions as the splash does ("sourceDefine"). */
    protected void storeSourceDefines() throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + "/itv/video/source/define").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The list is wrapped in the response's "data" element, and only that element is
            // stored.
            List<SourceDefine> list = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"),
                    new TypeToken<List<SourceDefine>>() {}.getType());
            ConfigStore.put("sourceDefine", list);
        }
    }

    /** Stores the backend's system config as the splash does: its checkPay holds every play behind the pay QR. */
    public static void storeSystemConfig(BackendServer backend) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + "/system/config").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            ConfigStore.put("systemConfig", new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"),
                    SystemConfig.class));
        }
    }

    /**
     * Pays as a new user does before a play: a detail's first play shows the pay QR, the test pays
     * the order on the stand-in (markPaid), the app's poll sees it paid, stores "payStatus" and
     * offers the update. That detail is then closed.
     */
    public static void pay(BackendServer backend) throws Exception {
        ActivityController<MediaDetailActivity> controller =
                Robolectric.buildActivity(MediaDetailActivity.class, intent("/vod/5", "长安旧梦")).setup();
        // The order number arrives from the network after the dialog shows, so both are awaited.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayQrDialog
                && !((PayQrDialog) ShadowDialog.getLatestDialog()).orderSn.isEmpty());
        // The app learns of the payment only through its own order poll.
        backend.markPaid(((PayQrDialog) ShadowDialog.getLatestDialog()).orderSn);
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        controller.pause().stop().destroy();
    }

    private static Intent intent(String path, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("source", "demo").putExtra("path", path).putExtra("name", name);
    }

    /** Opens the detail screen as a home item does, and waits for the detail to be shown. */
    protected MediaDetailActivity open(String path, String name) throws InterruptedException {
        // Kept so teardown destroys it.
        ActivityController<MediaDetailActivity> controller = Robolectric.buildActivity(MediaDetailActivity.class, intent(path, name));
        opened.add(controller);
        MediaDetailActivity activity = controller.setup().get();
        await(() -> activity.detailEntity != null);
        return activity;
    }

    /** Taps the item at the position of a laid-out list, as its adapter's click listener hears it. */
    protected static void click(RecyclerView list, int position) {
        // Idles first so the list is laid out. A position that isn't laid out has no view holder,
        // and the lookup gives null.
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's listener directly with the arguments the adapter passes, instead of
        // clicking the view.
        adapter.getOnItemClickListener().onItemClick(adapter,
                list.findViewHolderForAdapterPosition(position).itemView, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds (answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Limit of 15 s. Each round moves the looper clock 20 ms and sleeps 20 ms, so delayed
        // posts keep pace with real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs what the final round posted. The assert then fails with a message if
        // time ran out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
