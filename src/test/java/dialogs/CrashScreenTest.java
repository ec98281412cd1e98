/*
 * Checks the crash screen wiring: crash registers the library's init provider so its
 * uncaught-exception handler replaces the default, starts an activity, throws through that handler
 * with System.exit blocked, and builds DefaultErrorActivity from the intent the handler started.
 * One test copies the error details and then restarts; the other hides the restart option so the
 * same button closes instead. The handler found before each crash is saved and put back after each
 * test.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** A crash in a started activity opens the crash screen; restart, close, details and copy. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    /**
     * Saved by crash before it clears the handler; restoreHandler puts it back so later tests do
     * not inherit the library's handler.
     */
    private Thread.UncaughtExceptionHandler previous;

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /** Starts the library's init provider as the device does, crashes a started activity, opens the screen. */
    private DefaultErrorActivity crash(boolean showRestart) {
        Application app = RuntimeEnvironment.getApplication();
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so the handler checked after setup can only be one the provider installed.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Created under the authority the app registers; the assertions below confirm it installed
        // the library's handler and is resolvable.
        Robolectric.setupContentProvider(CaocInitProvider.class, "com.bralevio.v2.customactivityoncrashinitprovider");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("cat.ereza.customactivityoncrash"));
        assertTrue(app.getPackageManager().resolveContentProvider("com.bralevio.v2.customactivityoncrashinitprovider", 0) != null);
        // showRestart decides whether the restart button restarts the app or only closes it.
        CustomActivityOnCrash.setConfig(CaocConfig.Builder.create().showRestartButton(showRestart).get());
        Robolectric.buildActivity(AbstractActivity.class).setup();
        // Any System.exit made by the handler is blocked by exitStatusOf so the test carries on;
        // the returned status is not checked.
        DialogsTestBase.exitStatusOf(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        Intent errorIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), errorIntent.getComponent().getClassName());
        // Clears kills recorded during the crash, so wasKilled later reflects only the button's
        // action.
        ShadowProcess.clearKilledProcesses();
        return Robolectric.buildActivity(DefaultErrorActivity.class, errorIntent).setup().get();
    }

    @Test
    public void restartAndCopyDetails() {
        DefaultErrorActivity screen = crash(true);
        // The restart button must carry the app's RestartOrCloseListener.
        assertTrue(shadowOf((android.view.View) screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button))
                .getOnClickListener() instanceof crash.ui.RestartOrCloseListener);
        screen.findViewById(R.id.customactivityoncrash_error_activity_more_info_button).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the details dialog copies them; idling the looper lets any posted
        // work finish before the clipboard and toast are read.
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("boom"));
        assertEquals(screen.getString(R.string.customactivityoncrash_error_activity_error_details_copied), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // With restart shown, the button finishes the screen, starts SplashActivity and kills the
        // process.
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void closeEndsTheProcess() {
        DefaultErrorActivity screen = crash(false);
        screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button).performClick();
        assertTrue(screen.isFinishing());
        // With restart hidden, the same button finishes and kills the process but starts no
        // activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
