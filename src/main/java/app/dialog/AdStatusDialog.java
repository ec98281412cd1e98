/*
 * Shows an ad QR code and polls its state. The constructor posts /api/ad/qrcode with the ad type
 * and device type. AdStatusCallback then fills the view and schedules the runner, whose handler
 * posts /api/ad/state for the current scene each time it fires, with the result going to
 * AdWatchCallback. requestScheme adds a second request and a phone button. Dismissal cancels the
 * runner, which ends the polling.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogAdStatusBinding;
import com.bralevio.v2.model.AdStateEntity;
import com.bralevio.v2.utils.DelayedRunner;
import com.lib.net.HttpClient;

import api.ApiConfig;
import crash.ui.BackButtonListener;
import store.SourceRepository;

import java.util.HashMap;

public class AdStatusDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public DialogAdStatusBinding binding;
    public int adType;
    public AdStateEntity adState;
    // Each message polls the state of the current ad scene.
    public DelayedRunner handler = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // adState stays null until a qrcode reply succeeds. AdStatusCallback sets it before
            // scheduling, so messages arrive only after that.
            String scene = adState.scene;
            AdWatchCallback callback = new AdWatchCallback(AdStatusDialog.this, context, AdStateEntity.class);
            int mode = ApiConfig.mode;
            HashMap<String, String> args = new HashMap<>();
            args.put("scene", scene);
            HttpClient.post("/api/ad/state", args, callback);
        }
    });

    public AdStatusDialog(Context context, int type) {
        super(context, R.style.dialog_login);
        // A touch outside does not dismiss. Any dismissal reaches onDismiss, which stops the
        // polling.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        this.adType = type;
        // binding must already have been inflated by createView at this point.
        binding.loadingProgress.setVisibility(View.VISIBLE);
        AdStatusCallback callback = new AdStatusCallback(this, this.context, AdStateEntity.class);
        int mode = ApiConfig.mode;
        HashMap<String, String> args = new HashMap<>();
        args.put("type", adType + "");
        args.put("deviceType", SourceRepository.getDeviceType() + "");
        HttpClient.post("/api/ad/qrcode", args, callback);
    }

    /**
     * Posts /api/ad/scheme with the same type and device type as the qrcode request. The reply
     * goes to AdStateLoadCallback.
     */
    public static void requestScheme(AdStatusDialog dialog) {
        dialog.binding.tvPhoneBtn.setVisibility(View.VISIBLE);
        dialog.binding.tvPhoneBtn.setOnClickListener(new BackButtonListener(dialog));
        int type = dialog.adType;
        AdStateLoadCallback callback = new AdStateLoadCallback(dialog, dialog.context, AdStateEntity.class);
        int mode = ApiConfig.mode;
        HashMap<String, String> args = new HashMap<>();
        args.put("type", type + "");
        args.put("deviceType", SourceRepository.getDeviceType() + "");
        HttpClient.post("/api/ad/scheme", args, callback);
    }

    @Override
    public View createView() {
        binding = DialogAdStatusBinding.inflate(LayoutInflater.from(context), null, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.cancel();
    }
}
