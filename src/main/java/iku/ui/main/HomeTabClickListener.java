/*
 * One shared, stateless click listener that posts a HOME_TAB_CLICK message with value 1 on the
 * default EventBus, leaving the tab switch to its subscribers.
 */
package iku.ui.main;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Description: 切换到首页
 */

public final class HomeTabClickListener implements View.OnClickListener {

    public static final HomeTabClickListener INSTANCE = new HomeTabClickListener();

    @Override
    public final void onClick(View v) {
        EventBus.getDefault()
                .post(new MessageEvent("HOME_TAB_CLICK", 1));
    }

}
