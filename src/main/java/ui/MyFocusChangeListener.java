/*
 * Acts only when a view gains focus, handing that view to the fragment's bindFocusDown; losing
 * focus does nothing.
 */
package ui;

import android.view.View;

import com.bralevio.v2.fragment.MyFragment;

/**
 * Description: 我的页功能项获得焦点时，把向下焦点指向当前历史项. kind: 0 public, 1 device, 2 update.
 */
public final class MyFocusChangeListener implements View.OnFocusChangeListener {

    public final MyFragment fragment;

    public MyFocusChangeListener(MyFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.bindFocusDown(v);
        }
    }
}
