/*
 * Reacts to player lifecycle events on the browser screen, sharing the activity's checkTimer,
 * parsedUrls list and handler. Prepare, error and completion each cancel the timer. An error drops
 * the failing URL and retries with the URLs that remain, or leaves the screen when none is left.
 */
package app.detail.listeners;

import android.text.TextUtils;

import app.player.PlayerEventListener;
import util.ToastUtil;

import com.bralevio.v2.activity.BrowserActivity;

public class BrowserPlayerListener extends PlayerEventListener {
    public final BrowserActivity activity;

    public BrowserPlayerListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRestart(String url, Object... objArr) {
        // A restart with an empty or null URL only pauses.
        activity.binding3.player.onVideoPause();
        if (!TextUtils.isEmpty(url)) {
            activity.startPlayback();
        }
    }

    @Override
    public void onPrepared(String s, Object... objArr) {
        activity.checkTimer.cancel();
    }

    @Override
    public void onPlayError(String url, Object... objArr) {
        activity.checkTimer.cancel();
        // The failed URL is removed first so the size check counts only untried candidates. For
        // example, with 2 parsed URLs one failure leaves 1, and a retry is posted after 1500 ms.
        activity.parsedUrls.remove(url);
        if (activity.parsedUrls.size() > 0) {
            activity.binding3.player.setStateMessage(-10002, "");
            activity.handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 1500L);
        } else {
            ToastUtil.show("播放失败");
            activity.binding3.tipView.setText("0");
            activity.onBackPressed();
        }
    }

    @Override
    public void onComplete(String url, Object... objArr) {
        activity.checkTimer.cancel();
        activity.onBackPressed();
    }
}
