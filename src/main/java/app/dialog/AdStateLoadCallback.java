/*
 * Stores a loaded ad state on its AdStatusDialog and shows the state's text in that dialog's
 * message view.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.bralevio.v2.model.AdStateEntity;

import callback.ResultCallback;

public class AdStateLoadCallback extends ResultCallback<AdStateEntity> {

    public final AdStatusDialog dialog;

    public AdStateLoadCallback(AdStatusDialog dialog, Context context, Class<AdStateEntity> clazz) {
        super(context, clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AdStateEntity entity) {
        this.dialog.adState = entity;
        // A null or empty showTxt leaves the current message in place, though adState has already
        // been replaced.
        if (!TextUtils.isEmpty(entity.showTxt)) {
            this.dialog.binding.tvMessage.setText(entity.showTxt);
        }
    }
}
