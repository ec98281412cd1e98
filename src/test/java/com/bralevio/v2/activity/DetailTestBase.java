package com.bralevio.v2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.model.SourceDefine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lib.net.HttpClient;
import com.shuyu.gsyvideoplayer.b;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;

/** Shared set-up of the detail and history tests: the backend stand-in on loopback, a phone. */
public abstract class DetailTestBase {
    protected BackendServer backend;
    private final List<ActivityController<MediaDetailActivity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        HttpClient.baseUrl = backend.baseUrl();
        HostConfig.host = backend.baseUrl();
        ConfigStore.put("projectHost", backend.baseUrl());
        ConfigStore.putInt("viewModel", 1);
    }

    @After
    public void stopBackend() {
        for (ActivityController<MediaDetailActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        b.c().releaseMediaPlayer();
        backend.stop();
    }

    /** Stores the backend's source definitions as the splash does ("sourceDefine"). */
    protected void storeSourceDefines() throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + "/itv/video/source/define").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            List<SourceDefine> list = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"),
                    new TypeToken<List<SourceDefine>>() {}.getType());
            ConfigStore.put("sourceDefine", list);
        }
    }

    /** Opens the detail screen as a home item does, and waits for the detail to be shown. */
    protected MediaDetailActivity open(String path, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra("source", "demo").putExtra("path", path).putExtra("name", name);
        ActivityController<MediaDetailActivity> controller = Robolectric.buildActivity(MediaDetailActivity.class, intent);
        opened.add(controller);
        MediaDetailActivity activity = controller.setup().get();
        await(() -> activity.detailEntity != null);
        return activity;
    }

    /** Taps the item at the position of a laid-out list, as its adapter's click listener hears it. */
    protected static void click(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter,
                list.findViewHolderForAdapterPosition(position).itemView, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds (answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
