// Stand-in for ENViews' ENDownloadView (moe.codeest:enviews, not served): a small download-state view;
// dorteren.anim.DownloadEndListener hands over to its download animation.
package moe.codeest.enviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Nothing in this class paints mFraction or mCurrentState, so invalidate() changes nothing on
 * screen, unlike ENViews, whose view draws its download arc and end state from them.
 */
public class ENDownloadView extends View {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_END = 2;

    public int mCurrentState;
    public float mFraction;
    private ValueAnimator mValueAnimator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the downloading arc from empty to full, then shows the end state. */
    public void downloadAnim() {
        cancelAnimator();
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        mValueAnimator.addUpdateListener(animation -> {
            mFraction = animation.getAnimatedFraction();
            invalidate();
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentState = STATE_END;
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void cancelAnimator() {
        if (mValueAnimator != null) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
        }
    }
}
