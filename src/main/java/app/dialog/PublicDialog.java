/*
 * Shows a dialog with the title and QR-code image taken from the stored system config, the image
 * loaded by Glide.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPublicBinding;
import com.bralevio.v2.model.SystemConfig;
import store.SourceRepository;

public class PublicDialog extends BaseDialog {

    public DialogPublicBinding binding;

    public PublicDialog(Context context) {
        super(context, R.style.dialog_login);
        // There is no fallback config as in ProtocolDialog, so a config must already be stored
        // when this dialog is built.
        SystemConfig config = SourceRepository.getSystemConfig();
        binding.title.setText(config.publicName);
        Glide.with(context).load(config.publicQrcode).into(binding.ivQrcode);
    }

    @Override
    public View createView() {
        binding = DialogPublicBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }
}
