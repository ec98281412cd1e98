/*
 * Rewires the buttons of CustomActivityOnCrash's crash screen each time that screen starts. Every
 * other activity is ignored, as is a crash intent that carries no config.
 */
package crash.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Joins the crash screen (CustomActivityOnCrash's DefaultErrorActivity) to this package's listeners:
 * restart or close through RestartOrCloseListener, error details (with Copy) through BackButtonListener.
 */
public class ErrorActivityButtons implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof DefaultErrorActivity)) {
            return;
        }
        DefaultErrorActivity errorActivity = (DefaultErrorActivity) activity;
        // With no config in the intent, the screen keeps the buttons it set up itself.
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(activity.getIntent());
        if (config == null) {
            return;
        }
        // The same choice the crash screen makes: restart when it can, close otherwise.
        int action = config.isShowRestartButton() && config.getRestartActivityClass() != null ? 0 : 1;
        // onActivityStarted runs after the activity's onCreate, so this listener replaces any the
        // screen set while it was being created. Action 0 restarts and 1 closes, matching the
        // condition above.
        activity.findViewById(R.id.customactivityoncrash_error_activity_restart_button)
                .setOnClickListener(new RestartOrCloseListener(errorActivity, config, action));
        View moreInfo = activity.findViewById(R.id.customactivityoncrash_error_activity_more_info_button);
        // When details are hidden, the more-info button is left as the screen set it.
        if (config.isShowErrorDetails()) {
            moreInfo.setOnClickListener(new BackButtonListener(errorActivity));
        }
    }

    /**
     * The remaining lifecycle callbacks have nothing to do; only the start of the crash screen
     * matters.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
