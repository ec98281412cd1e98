// Stands in for com.zhengsr.viewpagerlib.view.BannerViewPager (zhengsr viewpagerlib, not served):
// a looping banner that shows one page per item, advances on a timer and reports the page to its
// indicator. Members keep the short names the callers use: a = setPageListener, b = start the
// loop, c = stop the loop, h = the indicator.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zhengsr.viewpagerlib.indicator.RectIndicator;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerItemBinder;

public class BannerViewPager extends FrameLayout {

    public static final long LOOP_DELAY = 3000L;

    public RectIndicator h;

    public final List<View> pages = new ArrayList<>();

    public int currentItem;

    public boolean looping;

    public final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (looping && pages.size() > 1) {
                setCurrentItem((currentItem + 1) % pages.size());
                postDelayed(this, LOOP_DELAY);
            }
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds one page per item from layoutId, binds it through binder and starts the loop. */
    public void a(int layoutId, List<?> list, BannerItemBinder binder) {
        c();
        removeAllViews();
        pages.clear();
        for (int i = 0; i < list.size(); i++) {
            final Object data = list.get(i);
            final int position = i;
            final BannerItemBinder itemBinder = binder;
            View page = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemBinder.onItemClick(v, data, position);
                }
            });
            binder.bindView(page, data, position);
            addView(page);
            pages.add(page);
        }
        if (h != null) {
            h.setCount(pages.size());
        }
        setCurrentItem(0);
        b();
    }

    /** Starts the auto loop. */
    public void b() {
        if (!looping) {
            looping = true;
            postDelayed(loopTask, LOOP_DELAY);
        }
    }

    /** Stops the auto loop. */
    public void c() {
        looping = false;
        removeCallbacks(loopTask);
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
        if (h != null) {
            h.select(item);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        c();
        super.onDetachedFromWindow();
    }
}
