/*
 * Shows a modal dialog that holds only a spinner. It extends Dialog directly and inflates and
 * binds its layout inside the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogProgressBinding;

public class ProgressDialog extends Dialog {

    public DialogProgressBinding binding;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        int i = R.id.spin_kit;
        SpinKitView spinKitView = (SpinKitView) ViewBindings.findChildViewById(inflate, R.id.spin_kit);
        // A layout without the spin_kit view fails at construction, with that view's resource name
        // in the message.
        if (spinKitView == null) {
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view must be a LinearLayout; otherwise the cast throws.
        LinearLayout layout = (LinearLayout) inflate;
        binding = new DialogProgressBinding(layout, spinKitView);
        setContentView(layout);
    }

    @Override
    public void dismiss() {
        // The spinner is hidden before dismissing and made visible again in show, so its
        // visibility follows the dialog's.
        if (this.binding.spinKit != null) {
            binding.spinKit.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (this.binding.spinKit != null) {
            binding.spinKit.setVisibility(View.VISIBLE);
        }
        super.show();

    }
}
