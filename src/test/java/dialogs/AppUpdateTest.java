/*
 * Drives the app update path: with the system config stored, MainActivity's update check shows
 * AppUpdater.updateDialog, the right button starts a download that must match the backend's APK
 * byte for byte, and an install intent for a package archive follows. A second test builds the
 * dialog directly to check that forceUpdate keeps it open on the left button, and that with
 * forcing off, actionFlag 1 closes it in favour of a PayQrDialog.
 */
package dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.model.AppUpdateEntity;
import com.bralevio.v2.utils.AppUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.dialog.AppUpdateDialog;
import app.dialog.PayQrDialog;
import store.ConfigStore;

/** Update check on the home screen, the update dialog, the APK download and the install intent. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends DialogsTestBase {

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        storeSystemConfig();
        // Cleared so the await below can only be satisfied by a dialog created for this activity.
        AppUpdater.updateDialog = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AppUpdater.updateDialog != null && AppUpdater.updateDialog.isShowing());
        AppUpdateDialog dialog = AppUpdater.updateDialog;
        assertEquals("发现新版本", dialog.binding.tvTitle.getText().toString());
        assertEquals("立即更新", dialog.binding.tvRight.getText().toString());

        dialog.binding.tvRight.performClick();
        // The right button is disabled straight after the click, while the download runs.
        assertFalse(dialog.binding.tvRight.isEnabled());
        await(() -> !dialog.isShowing());

        Intent install = shadowOf(activity).getNextStartedActivity();
        // Skips other started activities up to the first ACTION_VIEW intent; if there is none,
        // install ends null and the next line throws.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.bralevio.browser.cloud.provider", install.getData().getAuthority());
        File apk = new File(activity.getExternalFilesDir(null), "apk/V2_1.4.1.apk");
        try (InputStream in = new URL(backend.baseUrl() + "/data/app.apk").openStream()) {
            // The APK saved under the app's external files dir must equal the bytes the backend
            // serves.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // 14100 is the version offered by the update, now stored as lastVersion.
        assertEquals(14100, (int) ConfigStore.get("lastVersion", 0));
    }

    @Test
    public void leftButtonFollowsForceAndActionFlags() {
        AbstractActivity activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();
        AppUpdateEntity info = new AppUpdateEntity();
        info.title = "t";
        info.content = "c";
        info.versionCode = 2;
        // With forceUpdate set, the left button must leave the dialog open.
        info.forceUpdate = 99;
        AppUpdateDialog forced = new AppUpdateDialog(activity, info, "l", "r");
        forced.show();
        forced.binding.tvLeft.performClick();
        assertTrue(forced.isShowing());

        info.forceUpdate = 0;
        // With forcing off and actionFlag 1, the left button dismisses this dialog and opens a
        // PayQrDialog.
        info.actionFlag = 1;
        AppUpdateDialog support = new AppUpdateDialog(activity, info, "l", "r");
        support.show();
        support.binding.tvLeft.performClick();
        assertFalse(support.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayQrDialog);
    }
}
