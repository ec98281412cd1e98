/*
 * Checks the server notice: MainActivity, with the system config stored, shows a SystemTipsDialog
 * whose title, content and right button come from the backend, and that button closes it. Dialogs
 * built by hand then check that btnFlag 1 hides the right button and lets the left one open target
 * in an ACTION_VIEW intent, and that setting flag 1 as well sends the left button to a PayQrDialog
 * instead.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.SystemCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PayQrDialog;
import app.dialog.SystemTipsDialog;

/** The server notice from /system/check and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class SystemTipsDialogTest extends DialogsTestBase {

    /**
     * Returns the first SystemTipsDialog still showing, or null; dialogs closed earlier remain in
     * the shown list, hence the isShowing check.
     */
    private static SystemTipsDialog shownTips() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SystemTipsDialog && dialog.isShowing()) {
                return (SystemTipsDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void noticeShowsAndButtonsAct() throws Exception {
        storeSystemConfig();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shownTips() != null);
        SystemTipsDialog tips = shownTips();
        assertEquals("公告", tips.binding.tvTitle.getText().toString());
        assertEquals("欢迎使用\n祝观影愉快", tips.binding.tvContent.getText().toString());
        assertEquals("好的", tips.binding.tvRight.getText().toString());
        tips.binding.tvRight.performClick();
        assertFalse(tips.isShowing());

        SystemCheck.SystemInfoEntity info = new SystemCheck.SystemInfoEntity();
        info.title = "t";
        info.content = "c";
        info.btnFlag = 1;
        // The target's text is compared to the started intent's data string.
        info.target = backend.baseUrl() + "/view/app";
        SystemTipsDialog open = new SystemTipsDialog(activity, info);
        open.show();
        assertEquals(View.GONE, open.binding.tvRight.getVisibility());
        open.binding.tvLeft.performClick();
        assertFalse(open.isShowing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(info.target, view.getDataString());

        // The same info object, now with flag set as well as btnFlag.
        info.flag = 1;
        SystemTipsDialog support = new SystemTipsDialog(activity, info);
        support.show();
        support.binding.tvLeft.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayQrDialog);
    }
}
