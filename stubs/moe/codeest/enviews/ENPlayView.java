// Stand-in for ENViews' ENPlayView (moe.codeest:enviews, not served): a play/pause view whose play
// animation is driven by dorteren.anim.PlayUpdateListener through mFraction (1 = pause shape, 0 = play shape).
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dorteren.anim.PlayUpdateListener;

/**
 * Nothing in this class paints mFraction, so the animations change nothing on screen, unlike
 * ENViews, whose view draws its play and pause shapes from that fraction.
 */
public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    public float mFraction = 1f;
    private int mCurrentState = STATE_PAUSE;
    private ValueAnimator mValueAnimator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        if (mCurrentState == STATE_PLAY) {
            return;
        }
        mCurrentState = STATE_PLAY;
        animateWith(new PlayUpdateListener(this));
    }

    public void pause() {
        if (mCurrentState == STATE_PAUSE) {
            return;
        }
        mCurrentState = STATE_PAUSE;
        animateWith(animation -> {
            mFraction = animation.getAnimatedFraction();
            invalidate();
        });
    }

    private void animateWith(ValueAnimator.AnimatorUpdateListener listener) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        mValueAnimator.addUpdateListener(listener);
        mValueAnimator.start();
    }
}
