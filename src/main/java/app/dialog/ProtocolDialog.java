/*
 * Builds a non-cancelable protocol dialog whose body text comes from the protocol.txt asset, with
 * two clickable links that open the terms and privacy pages in WebViewActivity and two enlarged
 * heading labels. Link targets come from the stored system config, with built-in addresses used
 * when none is stored. The content box is resized, and for one device type also padded, according
 * to SourceRepository.getDeviceType, and focus starts on the right button.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.databinding.DialogProtocolBinding;
import com.bralevio.v2.model.SystemConfig;
import store.SourceRepository;

public class ProtocolDialog extends BaseDialog {

    public DialogProtocolBinding binding;

    public ProtocolDialog(Context context) {
        super(context, R.style.dialog_protocol);
        // The back key and outside taps don't dismiss it, so closing depends on the two buttons'
        // listeners.
        setCancelable(false);
        String protocol = ResourceUtils.readAssets2String("protocol.txt");
        SpannableString spannableString = new SpannableString(protocol);
        SystemConfig systemConfig = SourceRepository.getSystemConfig();
        if (systemConfig == null) {
            systemConfig = new SystemConfig();
            systemConfig.terms = "http://service.example/app/terms";
            systemConfig.privacy = "http://service.example/app/privacy";
        }
        // Dimension resources are returned in pixels, which is what the one-argument
        // AbsoluteSizeSpan constructor expects.
        int headingSize = (int) getContext().getResources().getDimension(R.dimen.w_43);
        getContext().getResources().getColor(R.color.primary);
        // Each label is five characters long, matching the +5 span ends below; if a label is
        // missing from the text, indexOf gives -1 and setSpan throws on the negative start.
        int storageStart = protocol.indexOf("存储权限：");
        int deviceInfoStart = protocol.indexOf("设备信息：");
        // The anonymous spans can only capture effectively final locals, hence this copy of the
        // possibly replaced config.
        SystemConfig finalSystemConfig = systemConfig;
        // fixed character ranges of the terms and privacy links in the protocol text
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", finalSystemConfig.terms));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the link colour and underline; setting the colour afterwards keeps
                // the underline but overrides the colour.
                ds.setColor(context.getResources().getColor(R.color.blue));
            }
        }, 29, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 36 to 41 links five characters, leaving index 35 between the two links plain; both
        // ranges must move if protocol.txt changes.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", finalSystemConfig.privacy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue));
            }
        }, 36, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(headingSize), storageStart, storageStart + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(headingSize), deviceInfoStart, deviceInfoStart + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.content.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // onClick methods.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());

        // The cast requires llContent's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
        if (SourceRepository.getDeviceType() == 1) {
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.w_800);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.w_1000);
        } else if (SourceRepository.getDeviceType() == 2) {
            binding.tvTitle.setPadding(
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(10.0F));
            binding.content.setPadding(
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(10.0F),
                    SizeUtils.dp2px(20.0F),
                    SizeUtils.dp2px(10.0F));
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.w_1400);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.w_700);
        }

        // Both buttons share one listener class, told apart by 0 for the left button and 1 for the
        // right.
        binding.tvLeft.setOnClickListener(new DialogClickListener(this, 0));
        binding.tvRight.setOnClickListener(new DialogClickListener(this, 1));

        // With device type 1 the right button is also shown selected, not only focused.
        binding.tvRight.requestFocus();
        if (SourceRepository.getDeviceType() == 1) {
            binding.tvRight.setSelected(true);
        }
    }

    // hook for the screen that shows the dialog; called with true once the protocol is accepted
    public void setCanceledOnTouch(boolean touch) {
    }

    @Override
    public View createView() {
        binding = DialogProtocolBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }
}
