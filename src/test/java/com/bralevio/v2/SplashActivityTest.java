/*
 * Robolectric tests of the first-run consent: SplashActivity shows a ProtocolDialog at setup, and
 * its two buttons decide what follows. Accepting (tvRight) stores showProtocol false, starts
 * LauncherActivity and finishes. Rejecting (tvLeft) finishes, leaves the flag at its default and
 * ends the process, which is caught here as a SecurityException.
 */
package com.bralevio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.dialog.ProtocolDialog;
import store.ConfigStore;

/** First run: the consent dialog, accepted or rejected. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void acceptStoresConsentAndOpensSplash() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text is checked for its storage permission line, so a dialog with empty content
        // fails.
        assertTrue(dialog.binding.content.getText().toString().contains("存储权限："));

        dialog.binding.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Read with default true, so only an explicitly stored false passes.
        assertFalse(ConfigStore.get("showProtocol", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectLeavesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The previous manager is kept and restored in finally, so later tests run without the
        // exit guard.
        SecurityManager previous = System.getSecurityManager();
        boolean exited = false;
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the installed manager from blocking anything but
            // exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing turns System.exit into an exception, so the test lives on to check the
                // screen; the status goes into the message.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.binding.tvLeft.performClick();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(exited);
        assertTrue(activity.isFinishing());
        // Still reading true means rejection stored no consent.
        assertTrue(ConfigStore.get("showProtocol", true));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
