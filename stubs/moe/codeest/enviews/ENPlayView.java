// Stand-in for ENViews' ENPlayView (moe.codeest:enviews, not served): a play/pause view whose play
// animation is driven by dorteren.anim.PlayUpdateListener through mFraction (1 = pause shape, 0 = play shape).
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import dorteren.anim.PlayUpdateListener;

public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    public float mFraction = 1f;
    private int mCurrentState = STATE_PAUSE;
    private ValueAnimator mValueAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6f);
        mPaint.setColor(Color.WHITE);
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

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Pause: two bars; play: the bars lean into a triangle as mFraction falls to 0.
        float shift = width / 6f * (1f - mFraction);
        canvas.drawLine(width / 3f + shift, height / 4f, width / 3f, height * 3f / 4f, mPaint);
        canvas.drawLine(width * 2f / 3f - shift, height / 4f + shift, width * 2f / 3f, height * 3f / 4f - shift, mPaint);
    }
}
