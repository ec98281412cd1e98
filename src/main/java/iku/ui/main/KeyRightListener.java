/*
 * A shared key listener that consumes every right direction-pad key event, both press and release,
 * so the view's own handling of that key is skipped. All other keys pass through.
 */
package iku.ui.main;

import android.view.KeyEvent;
import android.view.View;

/**
 * Description: 拦截右方向键
 */

public final class KeyRightListener implements View.OnKeyListener {

    public static final KeyRightListener INSTANCE = new KeyRightListener();

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

}
