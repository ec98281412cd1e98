// Stands in for com.zhengsr.viewpagerlib.view.BannerViewPager (zhengsr viewpagerlib, not served):
// a looping banner that shows one page per item, advances on a timer and reports the page to its
// indicator.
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

    private RectIndicator indicator;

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

    /** The indicator must be added before setPageListener loads the pages. */
    public void addIndicator(RectIndicator indicator) {
        this.indicator = indicator;
    }

    /** Builds one page per item from layoutId, binds it through binder and starts the loop. */
    public void setPageListener(int layoutId, List<?> list, BannerItemBinder binder) {
        stopAnim();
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
        if (indicator != null) {
            indicator.setCount(pages.size());
        }
        setCurrentItem(0);
        startAnim();
    }

    /** Starts the auto loop. */
    public void startAnim() {
        if (!looping) {
            looping = true;
            postDelayed(loopTask, LOOP_DELAY);
        }
    }

    /** Stops the auto loop. */
    public void stopAnim() {
        looping = false;
        removeCallbacks(loopTask);
    }

    /**
     * Pages only switch visibility here, while the library's pager also lets the user swipe
     * between them.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
        if (indicator != null) {
            indicator.select(item);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
