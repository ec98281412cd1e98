package home;

import android.content.Context;

import app.dialog.SystemTipsDialog;
import callback.ResultCallback;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.SystemCheck;

/**
 * Answer of GET /system/check: a server notice, when there is one, is shown in a SystemTipsDialog
 * on the home screen.
 */
public class SystemCheckCallback extends ResultCallback<SystemCheck> {
    public final MainActivity activity;

    public SystemCheckCallback(MainActivity activity, Context context, Class<SystemCheck> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SystemCheck data) {
        // No dialog without a notice, before the home screen is initialized, or while it finishes,
        // where showing one could fail.
        if (data == null || data.systemInfo == null || !activity.initialized || activity.isFinishing()) {
            return;
        }
        new SystemTipsDialog(activity, data.systemInfo).show();
    }
}
