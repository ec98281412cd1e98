/*
 * A stateless click handler that posts HOME_TAB_CLICK with index 0 on the default EventBus; the
 * one shared INSTANCE serves every view.
 */
package ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Description: 我的页切换到首页
 */
public final class MyBlankClickListener implements View.OnClickListener {

    public static final MyBlankClickListener INSTANCE = new MyBlankClickListener();

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MessageEvent("HOME_TAB_CLICK", 0));
    }
}
