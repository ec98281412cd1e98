package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdStateEntity;
import com.bralevio.v2.model.AppUpdateEntity;
import com.bralevio.v2.utils.AppUpdater;

import callback.ResultCallback;
import util.ToastUtil;

public class AdWatchCallback extends ResultCallback<AdStateEntity> {

    public final AdStatusDialog dialog;

    public AdWatchCallback(AdStatusDialog dialog, Context context, Class<AdStateEntity> clazz) {
        super(context, clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AdStateEntity entity) {
        // On success the dialog closes, and a download starts only when the response carries an
        // update and an update dialog exists. Otherwise the dialog's handler is started again with
        // 2200 ms, while the dialog is still shown.
        if (entity.status) {
            ToastUtil.show("广告观看成功！！");
            this.dialog.dismiss();
            AppUpdateEntity update = entity.appUpdate;
            if (update != null && AppUpdater.updateDialog != null) {
                AppUpdater.downloadApk(this.dialog.context, update.versionName, update.downloadUrl);
            }
        } else if (this.dialog.isShowing()) {
            this.dialog.handler.schedule(2200L);
        }
    }
}
