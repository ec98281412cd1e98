/*
 * Lets the user choose between two home layouts. The zoom views pick style 0 or 1 and keep the
 * dialog open, and the text views either confirm with a relaunch or just close. updateChecks
 * redraws the two check icons from the stored style each time a choice is saved.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogHomeStyleBinding;
import store.SourceRepository;

public class HomeStyleDialog extends BaseDialog {
    public DialogHomeStyleBinding styleBinding;

    public HomeStyleDialog(Context context) {
        super(context, R.style.dialog_app_update);

        // Runs before any click, using the binding that createView filled, so the icons match the
        // saved style when the dialog opens.
        updateChecks();

        styleBinding.secondZoomView.setOnClickListener(new HomeStyleClickListener(HomeStyleDialog.this, 0));
        styleBinding.firstZoomView.setOnClickListener(new HomeStyleClickListener(HomeStyleDialog.this, 1));
        styleBinding.secondTextView.setOnClickListener(new HomeStyleClickListener(HomeStyleDialog.this, 2));
        styleBinding.firstTextView.setOnClickListener(new HomeStyleClickListener(HomeStyleDialog.this, 3));

    }

    @Override
    public View createView() {
        styleBinding = DialogHomeStyleBinding.inflate(LayoutInflater.from(context), null, false);
        return styleBinding.getRoot();
    }

    /**
     * Resets both icons to unchecked, then checks secondButton for style 0 or firstButton for
     * style 1. Any other stored style leaves both unchecked.
     */
    public final void updateChecks() {
        styleBinding.secondButton.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_no));
        styleBinding.firstButton.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_no));
        if (SourceRepository.getHomeStyle() == 0) {
            styleBinding.secondButton.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_yes));
        } else if (SourceRepository.getHomeStyle() == 1) {
            styleBinding.firstButton.getHelper().setIconNormal(getContext().getDrawable(R.drawable.ic_style_check_yes));
        }
    }
}
