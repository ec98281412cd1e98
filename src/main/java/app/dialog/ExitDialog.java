/*
 * Shows a confirm-exit dialog only when an ad of type "exit" is available, and otherwise leaves
 * the app at once. The constructor wires the left and right buttons. When the repository holds no
 * ads, it also asks SearchApi to load the "exit" list. Later, show reads that same repository
 * list, picks one exit ad at random, and fills in the image and text before displaying.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogExitBinding;
import com.bralevio.v2.databinding.DialogExitPhoneBinding;
import com.bralevio.v2.model.AdEntity;
import crash.ui.BackButtonListener;
import app.parse.SearchApi;
import store.SourceRepository;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog extends BaseDialog {
    public DialogExitBinding exitBinding;
    public DialogExitPhoneBinding exitPhoneBinding;

    public ExitDialog(Context context) {
        super(context, R.style.dialog_exit);
        setCancelable(false);
        // rootView already exists here, so the base constructor has already called createView
        // and the bindings are set.
        rootView.findViewById(R.id.tvLeft).setOnClickListener(InitClickListener.INSTANCE);
        rootView.findViewById(R.id.tvRight).setOnClickListener(new BackButtonListener(this));
        exitBinding.label.requestFocus();
        // A null list and an empty list are treated alike. A non-empty list skips the load even if
        // it contains no "exit" entries.
        if (SourceRepository.getAdList() == null || SourceRepository.getAdList().size() == 0) {
            SearchApi.loadAdList("exit", new AdCallback(this, IApplication.instance, AdEntity.class));
        }
    }

    @Override
    public View createView() {
        exitBinding = DialogExitBinding.inflate(LayoutInflater.from(context), null, false);
        // Both layouts are inflated every time, so both binding fields are non-null whichever root
        // is returned.
        exitPhoneBinding = DialogExitPhoneBinding.inflate(LayoutInflater.from(context), null, false);
        // Device type 1 uses the phone layout
        return SourceRepository.getDeviceType() == 1 ? exitPhoneBinding.getRoot() : exitBinding.getRoot();
    }

    @Override
    public void show() {
        List<AdEntity> adEntityList = SourceRepository.getAdList();
        boolean show = false;
        if (adEntityList != null && adEntityList.size() > 0) {
            List<AdEntity> exitListInfo = new ArrayList<>();
            for (AdEntity info : adEntityList) {
                if ("exit".equals(info.type)) {
                    exitListInfo.add(info);
                }
            }
            if (exitListInfo.size() > 0) {
                // Math.random() is below 1, so the index stays in 0..size-1. For example, with
                // three exit ads and a random value of 0.7 the index is floor(2.1) = 2.
                AdEntity info = exitListInfo.get((int) Math.floor(Math.random() * exitListInfo.size()));
                ImageView imageView = rootView.findViewById(R.id.iv_image);
                TextView tvContent = rootView.findViewById(R.id.tv_content);
                // With an empty or null image URL, the image view keeps the visibility set in the
                // layout.
                if (!TextUtils.isEmpty(info.image)) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(info.image).into(imageView);
                }
                // Turns each two-character sequence backslash-n in the stored text into a real
                // line break.
                tvContent.setText(info.content.replace("\\n", "\n"));
                show = true;
            }
        }
        if (show) {
            super.show();
        } else {
            // No exit ad to show: leave the app directly
            IApplication.exitApp();
        }
    }
}
