/*
 * Click handler for the crash screen's restart and close buttons: action 0 restarts, and any other
 * value closes. Both paths notify the config's event listener if one is set, logging any error it
 * throws rather than rethrowing it. They then finish the activity and kill the current process.
 */
package crash.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import java.util.Objects;

public final class RestartOrCloseListener implements View.OnClickListener {
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Activity activity = this.activity;
                CaocConfig config = this.config;
                Objects.requireNonNull(activity);
                // Targets the configured restart activity. The flags launch it as a new task and
                // clear the old one, so the crashed screens are not kept underneath.
                Intent restartIntent = new Intent(activity, config.getRestartActivityClass());
                restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                if (restartIntent.getComponent() != null) {
                    restartIntent.setAction(Intent.ACTION_MAIN);
                    restartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                if (config.getEventListener() != null) {
                    try {
                        config.getEventListener().onRestartAppFromErrorActivity();
                    } catch (Throwable error) {
                        Log.e("CustomActivityOnCrash", "An unknown error occurred while invoking the " + "event listener's onRestartAppFromErrorActivity. Please check your " + "implementation.", error);
                    }
                }
                // The restart is requested before killProcess runs; killing the process first
                // would stop the startActivity call from ever running.
                activity.finish();
                activity.startActivity(restartIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            default: {
                Activity activity = this.activity;
                CaocConfig config = this.config;
                Objects.requireNonNull(activity);
                if (config.getEventListener() != null) {
                    try {
                        config.getEventListener().onCloseAppFromErrorActivity();
                    } catch (Throwable error) {
                        Log.e("CustomActivityOnCrash",
                                "An unknown error occurred while invoking the " + "event listener's onCloseAppFromErrorActivity. Please check your " + "implementation.",
                                error);
                    }
                }
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
        }
    }

    /**
     * 0 means restart; every other value means close.
     */
    public final int action;
    public final DefaultErrorActivity activity;
    public final CaocConfig config;

    public RestartOrCloseListener(DefaultErrorActivity activity, CaocConfig config, int action) {
        this.action = action;
        this.activity = activity;
        this.config = config;
    }
}
