// Stands in for com.zhengsr.viewpagerlib.indicator.RectIndicator (zhengsr viewpagerlib, not
// served): a row of small rectangles, one per banner page, the current one drawn in another colour.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class RectIndicator extends LinearLayout {

    public static final int NORMAL_COLOR = Color.parseColor("#80FFFFFF");
    public static final int SELECTED_COLOR = Color.parseColor("#FF2F80ED");

    public RectIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public RectIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View rect = new View(getContext());
            LayoutParams params = new LayoutParams((int) (12 * density), (int) (3 * density));
            params.leftMargin = params.rightMargin = (int) (3 * density);
            rect.setBackgroundColor(NORMAL_COLOR);
            addView(rect, params);
        }
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setBackgroundColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
