package app.ui.adapter;

import android.view.View;

import com.zhengsr.viewpagerlib.view.BannerViewPager;

/**
 * Switches the banner pager between two states on focus gain and loss; kind does not change the
 * behaviour.
 */
public final class BannerFocusListener implements View.OnFocusChangeListener{

    public final int kind;
    public final BannerViewPager pager;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch(kind) {
            case 0: {
                if (hasFocus) {
                    // stopAnim() on focus and startAnim() on focus loss; keep these paired so the pager is always
                    // returned to the unfocused state.
                    pager.stopAnim();
                } else {
                    pager.startAnim();
                }
                return;
            }
            default: {
                if (hasFocus) {
                    pager.stopAnim();
                } else {
                    pager.startAnim();
                }
                return;
            }
        }
    }

    public BannerFocusListener(BannerViewPager pager, int kind) {
        this.kind = kind;
        this.pager = pager;
    }

}
