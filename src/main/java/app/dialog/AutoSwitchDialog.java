/*
 * Cancelable dialog that runs dismissRunnable, an OwnerStep for this dialog, 3000 ms after it is
 * constructed. Cancelling the dialog through DialogCancelListener, or pressing back, removes that
 * pending runnable so it does not run once the user has closed the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.MediaDetailActivity;

public class AutoSwitchDialog extends BaseDialog {

    public static final int DEFAULT_VALUE = 0;

    public Handler handler = new Handler();
    public Runnable dismissRunnable = new androidx.appcompat.widget.OwnerStep(this);

    public AutoSwitchDialog(Context context) {
        super(context, R.style.dialog_login);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setOnCancelListener(new DialogCancelListener(this));
        // The countdown starts at construction, not at show, so any delay before show shortens the
        // time the dialog stays up before the runnable fires.
        handler.postDelayed(dismissRunnable, 3000L);
    }

    @Override
    public View createView() {
        // The three child views are only checked for presence and no binding is kept, so the
        // returned root is all the dialog holds.
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_auto_switch_source, null, false);
        int id = R.id.pro;
        ProgressBar pro = ViewBindings.findChildViewById(view, id);
        if (pro != null) {
            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(view, id);
            if (contentText != null) {
                id = R.id.tv_title;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    return (LinearLayout) view;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dialog.onBackPressed cancels a cancelable dialog, which already removes the runnable
        // through DialogCancelListener; removing it a second time here does nothing.
        handler.removeCallbacks(dismissRunnable);
    }

    /** Told whether to switch to the next source; the detail screen overrides it. */
    public void onResult(boolean confirmed) {
    }

    public void setCancelableFlag(boolean flag) {
        throw null;
    }
}
