/*
 * Focusable FrameLayout that scales to FOCUS_SCALE while focused and can keep D-pad focus from
 * leaving through a closed side. Both focusSearch overloads ask ZoomHelper.canLeave with the side
 * flags. onFocusChanged calls ZoomHelper.zoom only while focusZoom is true.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Focusable frame that grows a little while it has focus. Each side can be closed so the D-pad
 * cannot move focus out of the view in that direction.
 */
public class FrameZoomView extends FrameLayout {

    /**
     * Scale used while focused, 8% larger; ZoomHelper reads it for both zoom views.
     */
    public static final float FOCUS_SCALE = 1.08f;

    /**
     * All sides start open; a false flag keeps focus on this view when the D-pad points that way.
     */
    public boolean focus2Top = true;
    public boolean focus2Left = true;
    public boolean focus2Right = true;
    public boolean focus2Bottom = true;
    /**
     * When false the size never changes on focus, while the side flags still apply.
     */
    public boolean focusZoom = true;

    public FrameZoomView(Context context) {
        this(context, null);
    }

    public FrameZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable and clickable by default, so the frame takes D-pad focus and clicks without
        // extra setup.
        setFocusable(true);
        setClickable(true);
    }

    /** Whether the view grows while it has focus. */
    public void setFocusZoom(boolean focusZoom) {
        this.focusZoom = focusZoom;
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

    @Override
    public View focusSearch(View focused, int direction) {
        // A closed side returns the focused view, so focus stays put: with focus2Left false,
        // FOCUS_LEFT does nothing. Any direction other than up, left, right or down always passes.
        if (!ZoomHelper.canLeave(direction, focus2Top, focus2Left, focus2Right, focus2Bottom)) {
            return focused;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(int direction) {
        // Same check for a search that starts at this view; returning this keeps focus here.
        if (!ZoomHelper.canLeave(direction, focus2Top, focus2Left, focus2Right, focus2Bottom)) {
            return this;
        }
        return super.focusSearch(direction);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Checked on both gain and loss. If zooming is turned off while the view is scaled up, it
        // stays at that scale until zooming is turned back on and focus changes again.
        if (focusZoom) {
            ZoomHelper.zoom(this, gainFocus);
        }
    }
}
