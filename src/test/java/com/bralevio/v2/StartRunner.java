/*
 * A single test used as a start command: it starts BackendServer on a free loopback port, points
 * the store, HostConfig and HttpClient at it, and launches the package's launcher intent under
 * Robolectric. It accepts the consent dialog if one shows, then follows each started activity to
 * the next, up to five hops, until one starts nothing within 30 s. After letting delayed work run
 * for 3 s it prints the final screen, any dialogs still showing and each fragment that has a view.
 * Printing walks a view tree and lists its visible texts and list sizes.
 */
package com.bralevio.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.net.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ProtocolDialog;
import backend.BackendServer;
import config.HostConfig;
import store.ConfigStore;

/**
 * The start command (`mvn -q test -Dtest=StartRunner`): starts the backend stand-in on loopback,
 * starts the app from its launcher activity, accepts the consent, runs through the splash into the
 * home screen and prints each screen reached with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            String host = backend.baseUrl();
            ConfigStore.put("projectHost", host);
            HostConfig.host = host;
            HttpClient.baseUrl = host;
            System.out.println("== backend stand-in at " + host);
            // Storage mounted as a device has it, so that an APK download goes to the app's files.
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

            // The launcher intent comes from the manifest, so the run starts where a start from
            // the home screen would.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = launch(intent);

            Dialog dialog = ShadowDialog.getLatestDialog();
            // The check is guarded because a stored consent skips the dialog; only a
            // ProtocolDialog that is showing is clicked.
            if (dialog instanceof ProtocolDialog && dialog.isShowing()) {
                print("dialog ProtocolDialog", dialog.getWindow().getDecorView());
                System.out.println("-- accepting the consent");
                ((ProtocolDialog) dialog).binding.tvRight.performClick();
            }
            // Follows each screen to the next one it starts, until one stays (the home screen).
            for (int step = 0; step < 5; step++) {
                // Each hop waits up to 30 s, and null means the current screen started nothing,
                // the end of the chain; the five-step cap stops screens that keep starting one
                // another.
                Intent next = awaitNext(activity, 30000);
                if (next == null) {
                    break;
                }
                activity = launch(next);
            }
            // Lets delayed steps of the last screen run before the final print.
            settle(3000);
            print(activity.getClass().getSimpleName() + " (settled)", activity.getWindow().getDecorView());
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing()) {
                    // An anonymous dialog subclass has an empty simple name, so its superclass
                    // name is printed instead.
                    Class<?> type = shown.getClass().isAnonymousClass() ? shown.getClass().getSuperclass() : shown.getClass();
                    print("dialog " + type.getSimpleName(), shown.getWindow().getDecorView());
                }
            }
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Fragments without a view have nothing to print and are skipped.
                    if (fragment.getView() != null) {
                        print("fragment " + fragment.getClass().getSimpleName() + " tag=" + fragment.getTag()
                                + (fragment.isHidden() ? " (hidden)" : " (shown)"), fragment.getView());
                    }
                }
            }
        } finally {
            // The backend is stopped even when a step throws.
            backend.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component and built with that same
        // intent, so its extras reach the new screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup lets posted work, such as a dialog shown from onCreate, happen before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static Intent awaitNext(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, unlike peek, so each started screen is
            // followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The looper clock follows real time, so delayed steps of the screen (the home style
            // picker after 1.4 s) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The sleep keeps real time in step with the 20 ms the looper clock was advanced.
            Thread.sleep(20);
        }
    }

    /** Prints the visible texts and list sizes of a view tree. */
    private static void print(String title, View root) {
        System.out.println("== screen: " + title);
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        for (String line : lines) {
            System.out.println("   " + line);
        }
    }

    private static void collect(View view, List<String> lines) {
        // Views not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            // E.g. "20 items, 6 laid out" means only the rows on screen were bound; a null adapter
            // counts as 0. A RecyclerView is also a ViewGroup, so its laid-out rows are walked
            // below as well.
            lines.add("list " + idName(view) + ": " + (adapter == null ? 0 : adapter.getItemCount()) + " items, "
                    + ((RecyclerView) view).getChildCount() + " laid out");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String one = text.toString().trim().replace('\n', ' ');
                // Text is trimmed, put on one line and cut at 80 characters plus "...", e.g. a
                // 100-character text prints its first 80.
                lines.add("text " + idName(view) + ": " + (one.length() > 80 ? one.substring(0, 80) + "..." : one));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    private static String idName(View view) {
        try {
            // A view without an id, or whose id has no resource entry, prints an empty name
            // instead of throwing.
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
