/*
 * A shared, stateless click listener that posts the same HOME_TAB_CLICK message with value 1 on
 * the default EventBus as the home tab listener, so both reach the same subscribers.
 */
package iku.ui.main;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Description: 切换到首页
 */

public final class SiteHomeTabClickListener implements View.OnClickListener {

    public static final SiteHomeTabClickListener INSTANCE = new SiteHomeTabClickListener();

    @Override
    public final void onClick(View v) {
        EventBus.getDefault()
                .post(new MessageEvent("HOME_TAB_CLICK", 1));
    }

}
