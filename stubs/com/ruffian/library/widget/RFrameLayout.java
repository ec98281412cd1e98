// Stand-in for com.ruffian RWidgetHelper's RFrameLayout (library not served): a plain FrameLayout; the app calls no
// helper member on it.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RFrameLayout extends FrameLayout {

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
