package app.player;

import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.player.KPlayView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import app.dialog.PlayFilterDialog;

/**
 * Player event adapter: the engine callbacks do nothing unless overridden. Built with a KPlayView
 * it is also that view's episode/line picker listener.
 */
public class PlayerEventListener implements VideoAllCallBack, PlayFilterDialog.PlayFilterListener {
    public KPlayView playView;

    public PlayerEventListener() {
    }

    /**
     * Only this constructor sets playView. The picker callbacks below dereference it, so they need
     * it.
     */
    public PlayerEventListener(KPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onRestart(String url, Object... objects) {
    }

    /** A line chosen in the picker: the picker already shows its episodes; the detail follows. */
    @Override
    public void onPlayListSelected(MediaDetailEntity.PlayListEntity item, int index) {
        // The detail listener is optional. Without it the line choice stays inside the picker.
        if (playView.detailListener != null) playView.detailListener.onPlayListSelected(item, index);
    }

    /** An episode chosen in the picker is played. */
    @Override
    public void onPlayItemSelected(MediaDetailEntity.PlayItemEntity item, int index) {
        // Plays the picker's current line detail and index with the chosen episode, then tells the
        // detail listener.
        playView.setData(playView.lineSelector.detail, playView.lineSelector.index, index);
        if (playView.detailListener != null) playView.detailListener.onPlayItemSelected(item, index);
    }
}
