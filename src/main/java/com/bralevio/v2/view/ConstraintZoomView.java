/*
 * Focusable ConstraintLayout that scales up while it has focus and can stop D-pad focus from
 * leaving in chosen directions. Both focusSearch overloads ask ZoomHelper.canLeave with the four
 * side flags. onFocusChanged hands each gain and loss to ZoomHelper.zoom, with no switch to turn
 * zooming off.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout form of {@link FrameZoomView}: grows while focused, sides can be closed to the
 * D-pad.
 */
public class ConstraintZoomView extends ConstraintLayout {

    /**
     * All four sides start open; setting a flag to false keeps focus on this view when the D-pad
     * points that way.
     */
    public boolean focus2Top = true;
    public boolean focus2Left = true;
    public boolean focus2Right = true;
    public boolean focus2Bottom = true;

    public ConstraintZoomView(Context context) {
        this(context, null);
    }

    public ConstraintZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable and clickable by default, so the layout takes D-pad focus and clicks on its
        // own.
        setFocusable(true);
        setClickable(true);
    }

    public void setFocus2Top(boolean focus2Top) {
        this.focus2Top = focus2Top;
    }

    public void setFocus2Left(boolean focus2Left) {
        this.focus2Left = focus2Left;
    }

    public void setFocus2Right(boolean focus2Right) {
        this.focus2Right = focus2Right;
    }

    public void setFocus2Bottom(boolean focus2Bottom) {
        this.focus2Bottom = focus2Bottom;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // A closed side returns the currently focused view, which makes the move a no-op: with
        // focus2Right false, FOCUS_RIGHT keeps focus in place. Directions other than the four,
        // such as FOCUS_FORWARD, always pass.
        if (!ZoomHelper.canLeave(direction, focus2Top, focus2Left, focus2Right, focus2Bottom)) {
            return focused;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(int direction) {
        // Same check for a search that starts at this view; returning this keeps focus on it.
        if (!ZoomHelper.canLeave(direction, focus2Top, focus2Left, focus2Right, focus2Bottom)) {
            return this;
        }
        return super.focusSearch(direction);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // super runs first so the focus state is updated before the animation; losing focus
        // animates back to scale 1.0.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ZoomHelper.zoom(this, gainFocus);
    }
}
