/*
 * Draws a round cursor whose top-left corner is offsetX, offsetY and forwards synthetic pointer
 * events to a WebView. The first size change centres the cursor. onDraw paints it at the current
 * offsets. dispatchTouch builds a single event at the given point, sends it and then redraws.
 * Moving the cursor means changing the offsets, for example by moveStep, and invalidating;
 * dispatchTouch does not update the offsets itself.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Remote-control cursor drawn over the browser page; the D-pad moves it by moveStep and its
 * position is sent to the page as touch / hover events.
 */
public class MouseView extends View {
    /**
     * Top-left corner of the cursor in view pixels; the circle is centred at offset plus half the
     * cursor size.
     */
    public int offsetX;
    public int offsetY;
    public int moveStep;
    public int mouseWidth;
    public int mouseHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MouseView(Context context) {
        this(context, null);
    }

    public MouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels: at density 2.0 the step is 40 px and the
        // cursor is 48 by 48 px.
        moveStep = (int) (20 * density);
        mouseWidth = (int) (24 * density);
        mouseHeight = (int) (24 * density);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the cursor only when it is unplaced. An offset of (0, 0) counts as unplaced, so
        // a cursor sitting exactly at the corner is also moved to the centre on a later size
        // change.
        if (offsetX == 0 && offsetY == 0) {
            offsetX = w / 2;
            offsetY = h / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The same circle is drawn twice, a white fill and then a black outline at a 2 dp stroke,
        // so the cursor shows on both light and dark pages.
        canvas.drawCircle(offsetX + mouseWidth / 2f, offsetY + mouseHeight / 2f, mouseWidth / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(offsetX + mouseWidth / 2f, offsetY + mouseHeight / 2f, mouseWidth / 2f, paint);
    }

    /** Sends one event at (x, y) to the page: a touch down/up, or a hover move (action 7). */
    public void dispatchTouch(WebView webView, int x, int y, int action) {
        // Down time and event time are both now, so each event stands alone and does not continue
        // an earlier gesture.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Hover moves go through dispatchGenericMotionEvent with a mouse source, which is the path
        // for pointer motion; every other action goes through dispatchTouchEvent.
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            event.setSource(android.view.InputDevice.SOURCE_MOUSE);
            webView.dispatchGenericMotionEvent(event);
        } else {
            webView.dispatchTouchEvent(event);
        }
        // The event is recycled right after dispatch, so a receiver must not keep it. invalidate
        // redraws the cursor at its current offsets.
        event.recycle();
        invalidate();
    }
}
