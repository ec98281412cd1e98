package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.model.AdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.dialog.AdCallback;
import app.dialog.ExitDialog;
import app.parse.SearchApi;
import lifecycle.ActivityStack;
import store.ConfigStore;
import store.SourceRepository;

/** Back on the last screen: the exit ad dialog, its close and exit buttons. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest extends DialogsTestBase {

    @Test
    public void backOnLastScreenAsksBeforeExiting() throws Exception {
        // Cleared so the activity built next is the only and last screen. Back on that screen is
        // what leads to exit. The list may not exist yet.
        if (ActivityStack.activities != null) {
            ActivityStack.activities.clear();
        }
        AbstractActivity activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();

        // No ads stored yet: the first back leaves at once and fetches the ads.
        assertEquals(0, exitStatusOf(activity::onBackPressed));
        // The ads arrive from the backend on another thread. Only a stored list, even an empty
        // one, shows the fetch is done.
        await(() -> SourceRepository.getAdList() != null);

        // As from the start: the splash asks for its splash ads and stores the whole answer, the exit ad with it.
        ConfigStore.put("adImage", new ArrayList<AdEntity>());
        SearchApi.loadAdList("splash", new AdCallback(null, activity, AdEntity.class));
        // Non-empty once the splash answer, with the exit ad in it, is stored.
        await(() -> !SourceRepository.getAdList().isEmpty());

        // A new last screen for the round that has ads stored.
        activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();
        activity.onBackPressed();
        // Runs what back posted to the main looper, so the dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("再看一会儿？", dialog.exitBinding.tvContent.getText().toString());
        assertEquals(View.VISIBLE, dialog.exitBinding.ivImage.getVisibility());

        // The right button dismisses the dialog and keeps the activity.
        dialog.exitBinding.tvRight.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ExitDialog again = (ExitDialog) ShadowDialog.getLatestDialog();
        assertNotNull(again);
        // The left button exits with status 0 and finishes the activity.
        assertEquals(0, exitStatusOf(again.exitBinding.tvLeft::performClick));
        assertTrue(activity.isFinishing());
    }
}
