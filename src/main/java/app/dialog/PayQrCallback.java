/*
 * Receives the payment-order response for PayQrDialog and puts a QR code on screen. Pay type
 * "self" loads the image at codeUrl and starts no polling. Other types draw codeUrl as a 600-pixel
 * QR bitmap, keep orderSn and start polling. On a request error, or any exception while drawing,
 * it cancels the poller and falls back to PayQrDialog.loadQrCode.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.model.OrderEntity;
import qrcode.QrCodeUtil;
import callback.ResultCallback;

public class PayQrCallback extends ResultCallback<OrderEntity> {
    public final PayQrDialog dialog;

    public PayQrCallback(PayQrDialog dialog, Context context, Class<OrderEntity> clazz) {
        super(context, clazz);
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String msg) {
        dialog.poller.cancel();
        PayQrDialog.loadQrCode(dialog);
    }

    @Override
    public void onSuccess(OrderEntity res) {
        try {
            if ("self".equals(res.payType)) {
                Glide.with(dialog.mContext).load(res.codeUrl).into(dialog.binding.ivQrcode);
                dialog.binding.loadingProgress.setVisibility(View.GONE);
            } else {
                dialog.binding.ivPayType.setVisibility(View.VISIBLE);
                // For types other than wxpay and alipay the icon stays visible with its current
                // image and the title is unchanged, but polling still starts.
                if ("wxpay".equals(res.payType)) {
                    dialog.binding.ivPayType.setImageResource(R.drawable.ic_wechat);
                    dialog.binding.tvTitle.setText("微信，扫一扫");
                } else if ("alipay".equals(res.payType)) {
                    dialog.binding.ivPayType.setImageResource(R.drawable.ic_alipay);
                    dialog.binding.tvTitle.setText("支付宝，扫一扫");
                }
                // orderSn must be stored before schedule, because the poller's request reads it
                // when it fires.
                dialog.orderSn = res.orderSn;
                Bitmap bitmap = QrCodeUtil.createQrCode(res.codeUrl, 600);
                dialog.binding.ivQrcode.setImageBitmap(bitmap);
                dialog.binding.loadingProgress.setVisibility(View.GONE);
                dialog.poller.schedule(1000L);
            }
        } catch (Exception e) {
            // 二维码加载失败，使用本地二维码
            dialog.poller.cancel();
            PayQrDialog.loadQrCode(dialog);
        }
    }
}
