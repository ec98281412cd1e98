/*
 * Holds the two static helpers the zoom views share: canLeave maps a focus direction to its side
 * flag, and zoom animates the scale on focus changes.
 */
package com.bralevio.v2.view;

import android.view.View;

/** Shared focus rules of the zoom views. */
final class ZoomHelper {

    private ZoomHelper() {
    }

    /**
     * Only the four D-pad directions are checked; FOCUS_FORWARD, FOCUS_BACKWARD and any other
     * value return true.
     */
    static boolean canLeave(int direction, boolean top, boolean left, boolean right, boolean bottom) {
        switch (direction) {
            case View.FOCUS_UP:
                return top;
            case View.FOCUS_LEFT:
                return left;
            case View.FOCUS_RIGHT:
                return right;
            case View.FOCUS_DOWN:
                return bottom;
            default:
                return true;
        }
    }

    static void zoom(View view, boolean gainFocus) {
        float scale = gainFocus ? FrameZoomView.FOCUS_SCALE : 1.0f;
        // Animates both axes over 150 ms from the current scale. Starting a new animation cancels
        // a running one on the same properties, so a quick focus change reverses smoothly instead
        // of jumping.
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
