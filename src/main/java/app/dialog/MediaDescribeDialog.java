/*
 * Shows a media item's description in a dialog, preferring the HTML text when there is any, and
 * hands taps on the root layout to BackButtonListener.
 */
package app.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogMediaDescribeBinding;
import com.bralevio.v2.model.MediaDetailEntity;
import crash.ui.BackButtonListener;

public class MediaDescribeDialog extends BaseDialog {

    public DialogMediaDescribeBinding binding;

    public MediaDescribeDialog(Context context, MediaDetailEntity detail) {
        super(context, R.style.dialog_details);

        // Needs a non-null desc; tabs and line breaks are removed, ASCII colons become full-width
        // and the ends are trimmed, so "Cast:\nA " becomes "Cast：A".
        binding.tvDescribe.setText(detail.desc.replaceAll("[\\t\\n\\r]", "").replace(":", "：").trim());
        // A non-empty html replaces the plain text set just above.
        if (!TextUtils.isEmpty(detail.html)) {
            binding.tvDescribe.setText(Html.fromHtml(detail.html));
        }
        binding.llRoot.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    public View createView() {
        binding = DialogMediaDescribeBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public static final int DEFAULT_STYLE = 0;
}
