/*
 * One focus listener class serving three screens. Each constructor overload picks a mode and
 * stores its argument in target, and onFocusChange casts target back according to that mode. Mode
 * 0 links the detail player's down focus to the play list, mode 1 mirrors focus into a TextView's
 * selected state, and mode 2 tints the fragment's source-filter icon.
 */
package app.detail.listeners;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Mode is set only by the constructors alongside target, so mode and target's type always
     * match and the casts below line up.
     */
    public final int mode;
    public final Object target;

    public FocusChangeListener(MediaDetailActivity target) {
        this.mode = 0;
        this.target = target;
    }

    public FocusChangeListener(TextView target) {
        this.mode = 1;
        this.target = target;
    }

    public FocusChangeListener(MainMediaContainerFragment target) {
        this.mode = 2;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                MediaDetailActivity activity = (MediaDetailActivity) target;
                if (hasFocus) {
                    try {
                        // This runs each time focus arrives, because the play list's focused child
                        // can change. Any exception is swallowed, leaving the previous next-focus
                        // id in place.
                        activity.binding7.kPlayView.setNextFocusDownId(activity.binding7.playListRv.getFocusView().getId());
                    } catch (Exception ex) {}
                }
                break;
            }
            case 1: {
                TextView button = (TextView) target;
                button.setSelected(hasFocus);
                break;
            }
            default: {
                MainMediaContainerFragment fragment = (MainMediaContainerFragment) target;
                // White is applied first on every change, then replaced by the main color when
                // focused, so losing focus always restores white.
                fragment.binding.ivSourceFitler.setColorFilter(new PorterDuffColorFilter(fragment.getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN));
                if (hasFocus) {
                    fragment.binding.ivSourceFitler.setColorFilter(new PorterDuffColorFilter(fragment.getContext().getResources().getColor(R.color.main), PorterDuff.Mode.SRC_IN));
                }
                break;
            }
        }
    }
}
