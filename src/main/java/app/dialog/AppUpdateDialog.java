/*
 * Shows an app update offer built from an AppUpdateEntity, with a title, content and two
 * caller-labelled buttons whose clicks go to DialogButtonClickListener (0 for the left button, 1
 * for the right). setDownloadProgress reveals and advances the progress bar while a download runs.
 * Every dismissal, whatever its cause, records the offered versionCode in ConfigStore under
 * "lastVersion". show also posts an OwnerStep for this dialog 90 ms after the dialog appears.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogAppupdateBinding;
import com.bralevio.v2.model.AppUpdateEntity;

import store.ConfigStore;

public class AppUpdateDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    
    public DialogAppupdateBinding binding;
    
    /**
     * 更新信息
     */
    public AppUpdateEntity updateInfo;
    
    public AppUpdateDialog(Context context, AppUpdateEntity updateInfo, String leftText, String rightText) {
        super(context, R.style.dialog_app_update);
        this.setOnDismissListener(this);
        this.updateInfo = updateInfo;
        
        // Only createView assigns binding, so these calls rely on the super constructor having
        // built the view already; otherwise they throw a NullPointerException.
        this.binding.tvTitle.setText(updateInfo.title);
        // The content carries line breaks as the two characters backslash and n, and these become
        // real newlines, so "a\nb" as sent shows as two lines.
        this.binding.tvContent.setText(updateInfo.content.replace("\\n", "\n"));
        this.binding.tvLeft.setText(leftText);
        this.binding.tvRight.setText(rightText);
        // When forceUpdate is 99, back presses and outside taps cannot close the dialog, and the
        // left button's handler also skips its dismiss in that case.
        if (updateInfo.forceUpdate == 99) {
            this.setCancelable(false);
        }
        this.binding.tvLeft.setOnClickListener(new DialogButtonClickListener(this, 0));
        this.binding.tvRight.setOnClickListener(new DialogButtonClickListener(this, 1));
    }
    
    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_appupdate, null, false);
        int id = R.id.line;
        View line = ViewBindings.findChildViewById(view, id);
        if (line != null) {
            id = R.id.progressbar;
            NumberProgressBar progressbar = ViewBindings.findChildViewById(view, id);
            if (progressbar != null) {
                id = R.id.tv_content;
                TextView tvContent = ViewBindings.findChildViewById(view, id);
                if (tvContent != null) {
                    id = R.id.tvLeft;
                    TextView tvLeft = ViewBindings.findChildViewById(view, id);
                    if (tvLeft != null) {
                        id = R.id.tvRight;
                        TextView tvRight = ViewBindings.findChildViewById(view, id);
                        if (tvRight != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(view, id);
                            if (tvTitle != null) {
                                this.binding = new DialogAppupdateBinding((LinearLayout) view,
                                        line, progressbar, tvContent, tvLeft, tvRight, tvTitle);
                                return (LinearLayout) view;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * 设置下载进度显示
     *
     * @param progress 当前进度
     */
    public void setDownloadProgress(int progress) {
        // The bar stays hidden until a progress above 0 arrives; a value of 0 or less is still
        // passed to setProgress but does not reveal the bar.
        if (progress > 0 && this.binding.progressbar.getVisibility() != View.VISIBLE) {
            this.binding.progressbar.setVisibility(View.VISIBLE);
        }
        this.binding.progressbar.setProgress(progress);
    }
    
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ConfigStore.put("lastVersion", this.updateInfo.versionCode);
    }
    
    @Override
    public void show() {
        super.show();
        // new Handler() binds to the looper of the calling thread, so show must run on a thread
        // with a looper, normally the main thread.
        new Handler().postDelayed(new androidx.appcompat.widget.OwnerStep(this), 90);
    }
}
