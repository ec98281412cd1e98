package playview;

import com.bralevio.v2.view.player.KPlayView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.greenrobot.eventbus.EventBus;

import app.player.PlayerEventListener;
import event.MessageEvent;

/**
 * Engine events of the detail player: an ended episode goes on to the next one; a failed address
 * gives way to the next sniffed address, else the detail screen is asked to try the next line.
 */
public class PlayerCallback extends PlayerEventListener {
    public final KPlayView view;

    public PlayerCallback(KPlayView view) {
        this.view = view;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        view.playNextEpisode();
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // The failed address is dropped so it is not tried again; the last one left is played
        // next.
        view.parsedUrls.remove(url);
        if (view.parsedUrls.size() > 0) {
            view.playUrl = view.parsedUrls.get(view.parsedUrls.size() - 1);
            view.resetPlayer();
            view.startPlayback();
            return;
        }
        // The detail screen moves to the next line only when no sniffed address is left.
        view.videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR, "播放失败");
        EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
    }
}
