/*
 * Maps the four buttons of HomeStyleDialog by action code. Codes 0 and 1 store that home style and
 * refresh the check icons. Code 2 closes the dialog, shows a toast and schedules an app relaunch.
 * Any other code just closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.utils.MainThread;
import util.ToastUtil;
import store.ConfigStore;

public final class HomeStyleClickListener implements View.OnClickListener {
    public final HomeStyleDialog dialog;
    public final int action;

    public HomeStyleClickListener(HomeStyleDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ConfigStore.put("homeStyle", 0);
                this.dialog.updateChecks();
                return;
            case 1:
                ConfigStore.put("homeStyle", 1);
                this.dialog.updateChecks();
                return;
            case 2:
                this.dialog.dismiss();
                ToastUtil.show("设置成功，即将重启APP");
                // The relaunch task runs 2000 ms after posting, while the toast is on screen.
                MainThread.post(androidx.camera.camera2.internal.RelaunchAppTask.INSTANCE, 2000L);
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
