/*
 * Builds a non-cancelable dialog from a system info entry, showing its title, its content, an
 * optional image and custom button texts. btnFlag can hide one button and post a focus move to the
 * other. The image and the left button run ActionClickListener, while the right button uses
 * BackButtonListener.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogSystemTipsBinding;
import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.utils.MainThread;

import crash.ui.BackButtonListener;

/**
 * 系统提示对话框
 */
public class SystemTipsDialog extends BaseDialog {
    public static final int DEFAULT_FLAG;
    public DialogSystemTipsBinding binding;
    private static final int LEFT_BUTTON_FLAG = 1;
    private static final int RIGHT_BUTTON_FLAG = 2;

    static {
        DEFAULT_FLAG = 0;
    }

    public SystemTipsDialog(Context context, SystemCheck.SystemInfoEntity info) {
        super(context, R.style.dialog_app_update);
        setCancelable(false);
        binding.tvTitle.setText(info.title);
        // The two characters backslash and n in the content become a real line break, so "a\nb"
        // written literally shows on two lines.
        String content = info.content.replace("\\n", "\n");
        binding.tvContent.setText(content);

        if (!TextUtils.isEmpty(info.image)) {
            binding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(info.image).into(binding.ivImage);
        }
        if (!TextUtils.isEmpty(info.textLeft)) {
            binding.tvLeft.setText(info.textLeft);
        }
        if (!TextUtils.isEmpty(info.textRight)) {
            binding.tvRight.setText(info.textRight);
        }
        // Any other btnFlag value keeps both buttons visible and focus stays on the left.
        if (info.btnFlag == LEFT_BUTTON_FLAG) {
            binding.tvRight.setVisibility(View.GONE);
            // The immediate left focus request at the end runs first. This delayed post, 100 ms
            // later, decides the final focus when a button is hidden.
            MainThread.post(new FocusRunnable(this,0), 100L);
        } else if (info.btnFlag == RIGHT_BUTTON_FLAG) {
            binding.tvLeft.setVisibility(View.GONE);
            MainThread.post(new FocusRunnable(this,1), 100L);
        }

        binding.ivImage.setOnClickListener(new ActionClickListener(this,info,context,0));
        binding.tvLeft.setOnClickListener(new ActionClickListener(this,info,context,1));
        binding.tvRight.setOnClickListener(new BackButtonListener(this));
        binding.tvLeft.requestFocus();
    }

    @Override
    public View createView() {
        binding = DialogSystemTipsBinding.inflate(LayoutInflater.from(context), null, false);
        return binding.getRoot();
    }
}
