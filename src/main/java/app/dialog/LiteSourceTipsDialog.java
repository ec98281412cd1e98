/*
 * Shows a two-button tips dialog about a source, either as a loading message with a progress bar
 * or as a prompt with buttons. createView inflates the layout and builds the binding. The
 * constructor then wires tvLeft to ItemClickListener and tvRight to LiteSourceListener, both with
 * the same SourceConfig. Callers switch between the two states through showMessage and
 * showLiteTips, and each of these also shows the dialog if it is hidden.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogLiteSourceTipsBinding;
import com.bralevio.v2.model.SourceConfig;

import app.ui.adapter.ItemClickListener;
import store.SourceRepository;

public class LiteSourceTipsDialog extends BaseDialog {
    public SourceConfig config;
    public DialogLiteSourceTipsBinding binding;

    /**
     * binding is read right after super(...), so the constructor depends on createView having
     * filled it by then. binding has no field initializer that could overwrite such a value. Back
     * cancels the dialog, but a touch outside does not.
     */
    public LiteSourceTipsDialog(Context context, SourceConfig sourceConfig, TipsListener listener) {
        super(context, R.style.dialog_login);
        config = sourceConfig;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        binding.tvLeft.setOnClickListener(new ItemClickListener(this, sourceConfig));
        binding.tvRight.setOnClickListener(new LiteSourceListener(this,sourceConfig, context, listener));
    }

    @Override
    public View createView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_lite_source_tips, null, false);
        // i always holds the id being looked up, so when a child is missing the exception names
        // the first absent view; for example, a layout without tvRight reports that id.
        int i = R.id.btn_layout;
        LinearLayout btnLayout = ViewBindings.findChildViewById(inflate, R.id.btn_layout);
        if (btnLayout != null) {
            i = R.id.line;
            View line = ViewBindings.findChildViewById(inflate, R.id.line);
            if (line != null) {
                i = R.id.pro;
                ProgressBar progressBar = ViewBindings.findChildViewById(inflate, R.id.pro);
                if (progressBar != null) {
                    i = R.id.tv_content;
                    TextView tvContent = ViewBindings.findChildViewById(inflate, R.id.tv_content);
                    if (tvContent != null) {
                        i = R.id.tvLeft;
                        TextView tvLeft = ViewBindings.findChildViewById(inflate, R.id.tvLeft);
                        if (tvLeft != null) {
                            i = R.id.tvRight;
                            TextView tvRight = ViewBindings.findChildViewById(inflate, R.id.tvRight);
                            if (tvRight != null) {
                                i = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                if (tvTitle != null) {
                                    LinearLayout root = (LinearLayout) inflate;
                                    binding = new DialogLiteSourceTipsBinding(root, btnLayout, line, progressBar, tvContent, tvLeft, tvRight, tvTitle);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Loading state: the buttons are hidden and the progress bar is shown, so no button is offered
     * until showLiteTips switches back.
     */
    public void showMessage(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.btnLayout.setVisibility(View.GONE);
        binding.pro.setVisibility(View.VISIBLE);
        if (!isShowing())
            show();
    }

    public void showLiteTips(String title, String content, boolean liteError) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.btnLayout.setVisibility(View.VISIBLE);
        binding.pro.setVisibility(View.GONE);
        if (!isShowing())
            show();

        // With liteError the title turns red and the right button gets the 申请轻站适配 label; otherwise
        // the title uses the main colour.
        if (liteError) {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
            binding.tvRight.setText("申请轻站适配");
        } else {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.main));
        }
        // Initial focus goes to the right button for a lite config and to the left button
        // otherwise, including when config is null. On device type 1 the focused button is also
        // marked selected.
        if (config != null && config.isLite) {
            binding.tvRight.requestFocus();
            if (SourceRepository.getDeviceType() == 1)
                binding.tvRight.setSelected(true);
        } else {
            binding.tvLeft.requestFocus();
            if (SourceRepository.getDeviceType() == 1)
                binding.tvLeft.setSelected(true);
        }
    }

    public interface TipsListener {

    }

    public static final int DEFAULT_VALUE = 0x0;

}
