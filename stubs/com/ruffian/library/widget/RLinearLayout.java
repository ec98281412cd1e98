// Stand-in for com.ruffian RWidgetHelper's RLinearLayout (library not served): a plain LinearLayout; the app calls no
// helper member on it.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
