/*
 * Receives the reply to the ad QR code request that AdStatusDialog makes. On success it fills the
 * dialog's title and image and then starts the dialog's polling. On error it cancels the dialog's
 * runner, so no poll is left pending.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.bralevio.v2.model.AdStateEntity;

import callback.ResultCallback;
import store.SourceRepository;

public class AdStatusCallback extends ResultCallback {
    public final AdStatusDialog statusDialog;

    public AdStatusCallback(AdStatusDialog mDialog, Context context, Class clazz) {
        super(context, clazz);
        this.statusDialog = mDialog;
    }

    @Override
    public void onError(int code, String msg) {
        statusDialog.handler.cancel();
    }

    @Override
    public void onSuccess(Object entity) {
        AdStateEntity data = (AdStateEntity) entity;
        try {
            // adState has to be set before scheduling, because each poll reads adState.scene.
            statusDialog.adState = data;
            if (!TextUtils.isEmpty(data.showTxt)) {
                statusDialog.binding.tvTitle.setText(data.showTxt);
            }
            // The part after the first comma is Base64 decoded. With no comma the index throws,
            // the catch swallows it, and no poll is scheduled.
            byte[] bytes = Base64.decode(data.image.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            statusDialog.binding.ivQrcode.setImageBitmap(bitmap);
            statusDialog.binding.loadingProgress.setVisibility(View.GONE);
            statusDialog.handler.schedule(1000L);
            // Device type 1 also requests the scheme and shows the phone button.
            if (SourceRepository.getDeviceType() == 1) {
                AdStatusDialog.requestScheme(statusDialog);
            }
        } catch (Exception ignored) {
        }
    }
}
