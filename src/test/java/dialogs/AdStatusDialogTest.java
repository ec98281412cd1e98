package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralevio.v2.activity.AbstractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

import app.dialog.AdStatusDialog;
import store.ConfigStore;

/** Ad unlock on a phone: the QR, the open button, and the ad reported watched once the test marks it so. */
@RunWith(RobolectricTestRunner.class)
public class AdStatusDialogTest extends DialogsTestBase {

    @Test
    public void adQrPollsUntilWatchedAndPhoneButtonOpensTheAd() throws Exception {
        ConfigStore.putInt("viewModel", 1);
        AbstractActivity activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();
        AdStatusDialog dialog = new AdStatusDialog(activity, 1);
        dialog.show();
        await(() -> requestsTo("/api/ad/scheme") == 1 && requestsTo("/api/ad/state") >= 2);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.binding.ivQrcode.getDrawable());
        assertEquals("扫码观看广告", dialog.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.tvPhoneBtn.getVisibility());

        dialog.binding.tvPhoneBtn.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(dialog.adState.webUrl + "?scheme=" + URLEncoder.encode(dialog.adState.scheme, "UTF-8"), open.getDataString());

        // Not watched until the test marks the scene watched: then the dialog thanks and closes, and the polling stops.
        backend.markAdWatched(dialog.adState.scene);
        await(() -> !dialog.isShowing());
        assertEquals("广告观看成功！！", ShadowToast.getTextOfLatestToast());
        int polls = requestsTo("/api/ad/state");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(200);
        assertEquals(polls, requestsTo("/api/ad/state"));
    }
}
