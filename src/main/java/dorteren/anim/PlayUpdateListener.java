package dorteren.anim;

import android.animation.ValueAnimator;

import moe.codeest.enviews.ENPlayView;

public class PlayUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ENPlayView playView;

    public PlayUpdateListener(ENPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Counts down from 1 to 0 as the animation runs, so mFraction starts at 1 and reaches 0 at the
        // end; invalidate redraws with the new value.
        playView.mFraction = 1 - valueAnimator.getAnimatedFraction();
        playView.invalidate();
    }

}
