package com.bralevio.v2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bralevio.v2.event.WebParseEvent;
import com.bralevio.v2.model.MediaPlayEntity;
import com.bralevio.v2.utils.DelayedRunner;

import org.greenrobot.eventbus.EventBus;

/**
 * Hidden page of the detail player: a "LOCAL" play entry is opened here and its media address
 * sniffed; with none found in 20 s a TIME_OUT event is posted.
 */
public class PSWebView extends MouseWebView {
    /**
     * Handler() binds to the looper of the constructing thread, so this view must be built on a
     * thread with a looper, such as the main thread.
     */
    public DelayedRunner parseTimer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs only if the timer was not cancelled. It stops the page and posts TIME_OUT with
            // a null payload.
            stopLoading();
            EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.TIME_OUT, null));
        }
    });

    public PSWebView(Context context) {
        super(context);
    }

    public void loadLocal(MediaPlayEntity entity) {
        // The timer is armed before loading, so an address seen early in the load can still cancel
        // it.
        parseTimer.schedule(20000L);
        loadPage(entity.url, null, true);
    }

    @Override
    public void onResource(String url) {
        // Cancels on any matching address, even one already posted, before the base class decides
        // whether to post.
        if (autoParse && MEDIA_URL.matcher(url).matches()) parseTimer.cancel();
        super.onResource(url);
    }
}
