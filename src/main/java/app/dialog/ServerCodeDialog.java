/*
 * Shows a dialog holding a QR code made from the given url at size 600. The bitmap is set in the
 * constructor, so binding must already have been inflated by createView by then.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogServerCodeBinding;

import qrcode.QrCodeUtil;

public class ServerCodeDialog extends BaseDialog {
    public DialogServerCodeBinding binding;

    public ServerCodeDialog(Context context, String url) {
        super(context, R.style.dialog_login);
        Bitmap bitmap = QrCodeUtil.createQrCode(url, 600);
        binding.ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public View createView() {
        binding = DialogServerCodeBinding.inflate(LayoutInflater.from(context), null, false);
        return binding.getRoot();
    }
}
