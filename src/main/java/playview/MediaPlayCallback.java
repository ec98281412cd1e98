package playview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.model.MediaPlayEntity;
import com.bralevio.v2.view.player.KPlayView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.greenrobot.eventbus.EventBus;

import callback.ResultCallback;
import event.MessageEvent;

/**
 * The address resolved by a parse service, a play-page rule or a plug-in: played at once, or
 * sniffed from the page when it came back as "LOCAL"; nothing found asks for the next line.
 */
public class MediaPlayCallback extends ResultCallback<MediaPlayEntity> {
    public final KPlayView view;

    public MediaPlayCallback(KPlayView view, Context context, Class<MediaPlayEntity> clazz) {
        super(context, clazz);
        this.view = view;
    }

    @Override
    public void onSuccess(MediaPlayEntity entity) {
        // A null result or an empty address counts as a failure, so the detail screen moves on to
        // the next line.
        if (entity == null || TextUtils.isEmpty(entity.url)) {
            onError(CODE_FAILED, "解析失败");
            return;
        }
        // LOCAL means the address is sniffed from the page in the web view instead of being played
        // directly.
        if ("LOCAL".equals(entity.type)) {
            view.webView.loadLocal(entity);
            return;
        }
        view.playUrl = entity.url;
        view.videoPlayer.setVisibility(View.VISIBLE);
        view.startPlayback();
    }

    @Override
    public void onError(int code, String msg) {
        // The error is shown on the player first, then the next line is requested.
        view.videoPlayer.setStateMessage(GSYVideoView.CURRENT_STATE_ERROR, msg);
        EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
    }
}
