/*
 * Payment dialog that asks the server for a QR code when it is built, then polls the order status.
 * The constructor posts /api/order/wxqrcode, and PayQrCallback draws the code and starts the
 * poller. Each poller message sends /api/order/info with the current orderSn to
 * OrderStateCallback, which either reschedules or dismisses. Dismissing cancels the poller, and
 * loadQrCode is the fallback when the server's code cannot be shown.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogContributeBinding;
import com.bralevio.v2.model.OrderEntity;
import com.bralevio.v2.model.OrderInfoEntity;
import com.bralevio.v2.utils.DelayedRunner;
import com.lib.net.HttpClient;
import util.DeviceIdProvider;
import store.SourceRepository;

import java.util.HashMap;

public class PayQrDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public DialogContributeBinding binding;
    /**
     * Empty until PayQrCallback stores the server's order number; polling is only scheduled after
     * that.
     */
    public String orderSn = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the dialog, so each
     * status request is issued on that thread.
     */
    public DelayedRunner poller = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HttpClient.get("/api/order/info", new HashMap<String, String>() {{
                put("orderSn", "" + orderSn);
            }}, new OrderStateCallback(PayQrDialog.this, PayQrDialog.this.mContext, OrderInfoEntity.class));
        }
    });

    public PayQrDialog(Context context) {
        super(context, R.style.dialog_login);
        // Outside touches do not close the dialog. A close, including the one after a successful
        // payment, reaches onDismiss and stops polling.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        HttpClient.post("/api/order/wxqrcode", new HashMap<String, String>() {{
            put("token", "");
            put("did", DeviceIdProvider.getDeviceId(mContext));
        }}, new PayQrCallback(PayQrDialog.this, mContext, OrderEntity.class));
    }

    @Override
    public View createView() {
        binding = DialogContributeBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    public static void loadQrCode(PayQrDialog dialog) {
        // Uses the server-configured payQrcode when it is set, with the bundled image as the
        // load-error fallback. payType 1 and 2 pick the icon, and other values leave it unchanged.
        // Without a configured code, only the bundled image is loaded.
        if (SourceRepository.getSystemConfig() != null && !TextUtils.isEmpty(SourceRepository.getSystemConfig().payQrcode)) {
            Glide.with(dialog.mContext).load(SourceRepository.getSystemConfig().payQrcode).error(R.drawable.ic_tutu_qrcode20).into(dialog.binding.ivQrcode);
            dialog.binding.ivPayType.setVisibility(View.VISIBLE);
            if (SourceRepository.getSystemConfig().payType == 1)
                dialog.binding.ivPayType.setImageResource(R.drawable.ic_wechat);
            else if (SourceRepository.getSystemConfig().payType == 2)
                dialog.binding.ivPayType.setImageResource(R.drawable.ic_alipay);
        } else {
            Glide.with(dialog.mContext).load(Integer.valueOf(R.drawable.ic_tutu_qrcode20)).into(dialog.binding.ivQrcode);
        }
        dialog.binding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        poller.cancel();
    }
}
