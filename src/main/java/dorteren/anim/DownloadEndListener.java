package dorteren.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import moe.codeest.enviews.ENDownloadView;

/**
 * Sets the view's state to downloading when the animation ends, then calls downloadAnim() on
 * the same view.
 */
public class DownloadEndListener extends AnimatorListenerAdapter {

    public final ENDownloadView view;

    public DownloadEndListener(ENDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.mCurrentState = ENDownloadView.STATE_DOWNLOADING;
        view.downloadAnim();
    }

}
