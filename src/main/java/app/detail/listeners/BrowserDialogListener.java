/*
 * Applies choices from the playback settings dialog to the browser activity's player. Decoder and
 * player-engine changes pause the player, write static GSYVideoType or PlayerFactory state, then
 * call startPlayback so the new setting takes effect on a fresh start. Size and speed changes act
 * on the running player. The settings are static fields, so they outlive this listener.
 */
package app.detail.listeners;

import app.dialog.PlaySettingDialog;
import app.player.DefaultPlayerFactory;
import app.player.IjkPlayerFactory;
import app.player.PlayerFactory;

import com.bralevio.v2.activity.BrowserActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BrowserDialogListener implements PlaySettingDialog.PlaySettingListener {
    public final BrowserActivity activity;

    public BrowserDialogListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Pausing first stops the current stream before startPlayback begins again.
        activity.binding3.player.onVideoPause();
        activity.startPlayback();
    }

    @Override
    public void onMediaCodecChanged(boolean selected) {
        activity.binding3.player.onVideoPause();
        // The codec flag and its texture variant are always switched together, so the two never
        // disagree.
        if (selected) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
        activity.startPlayback();
    }

    @Override
    public void onVideoTypeChanged(int videoType) {
        activity.binding3.player.onVideoPause();
        // Only 0, 2 and 4 map to an engine. Any other value leaves managerClass unchanged but
        // still restarts playback.
        switch (videoType) {
            case 0: {
                PlayerFactory.managerClass = DefaultPlayerFactory.class;
                break;
            }
            case 2: {
                PlayerFactory.managerClass = Exo2PlayerManager.class;
                break;
            }
            case 4: {
                PlayerFactory.managerClass = IjkPlayerFactory.class;
                break;
            }
        }
        activity.startPlayback();
    }

    @Override
    public void onVideoSizeChanged(int videoSize) {
        // The display size and speed apply to the running player with no restart.
        GSYVideoType.setShowType(videoSize);
    }

    @Override
    public void onSpeedChanged(float speed) {
        activity.binding3.player.setSpeedPlaying(speed, true);
    }
}
