package dorteren.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import moe.codeest.enviews.ENDownloadView;

/**
 * Sets the view's a field to 1 when the animation ends, then calls the static ENDownloadView.a on
 * the same view.
 */
public class DownloadEndListener extends AnimatorListenerAdapter {

    public final ENDownloadView view;

    public DownloadEndListener(ENDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.mCurrentState = 1;
        view.downloadAnim();
    }

}
