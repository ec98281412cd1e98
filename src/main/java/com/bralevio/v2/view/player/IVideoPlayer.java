package com.bralevio.v2.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The app's player view: a top panel (back, title, next episode, settings), a state message line,
 * D-pad seek/pause, skip-end and pause/resume with the host screen.
 */
public class IVideoPlayer extends StandardGSYVideoPlayer {
    public boolean autoStart;
    public boolean pendingReset;
    public boolean resetFlag;
    public boolean pendingClear;
    public int playModel;
    public int bufferSize;
    public int skipEnd;
    public TextView stateView;
    public View panel;

    public IVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public IVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    private void initViews() {
        mBackButton = findViewById(R.id.back);
        stateView = findViewById(R.id.tv_state);
        panel = findViewById(R.id.layout_panel);
    }

    public void setViewClick(View.OnClickListener listener) {
        findViewById(R.id.tvXj).setOnClickListener(listener);
        findViewById(R.id.back).setOnClickListener(listener);
        findViewById(R.id.tvSz).setOnClickListener(listener);
    }

    public void enterFullscreen() {
        startWindowFullscreen(getContext(), false, false);
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setSkipEnd(int seconds) {
        this.skipEnd = seconds;
    }

    /**
     * State 2 shows the panel, any other state is taken as the player's state with its message
     * (7 error, -10002 waiting for a parsed address), shown on the player that is showing; the
     * state is kept on this view too, which KPlayView reads.
     */
    public void setStateMessage(int state, String message) {
        // The current player must be an IVideoPlayer or this cast fails; its panel and message
        // line are the ones changed.
        IVideoPlayer player = (IVideoPlayer) getCurrentPlayer();
        if (state == 2) {
            // State 2 only toggles the panel; the player state and the message text stay as they
            // were.
            player.panel.setVisibility(player.panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        setStateAndUi(state);
        player.setStateAndUi(state);
        player.stateView.setText(message);
    }

    @Override
    protected void onStateChanged(int state) {
        if (stateView == null) return;
        // The message line shows only for error and the waiting state -10002; entering prepare
        // clears any old text.
        stateView.setVisibility(state == CURRENT_STATE_ERROR || state == -10002 ? VISIBLE : GONE);
        if (state == CURRENT_STATE_PREPAREING) stateView.setText("");
        // The title view is refreshed on every state change.
        if (getTitle() != null) ((TextView) findViewById(R.id.title)).setText(getTitle());
    }

    @Override
    public void onEngineProgress(long position, long duration) {
        // skipEnd is in seconds: with 90 and a duration of 3,600,000 ms, completion fires from
        // position 3,510,000 on, on each progress call past it.
        if (skipEnd > 0 && duration > 0 && position >= duration - skipEnd * 1000L) {
            onAutoCompletion();
        }
    }

    /** Keys act on the player only in fullscreen or as the standalone player (play model 1). */
    public boolean handleKeyDown(int keyCode) {
        if (!isIfCurrentIsFullscreen() && playModel != 1) return false;
        GSYVideoPlayer player = getCurrentPlayer();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Any state but playing resumes, paused and error included.
                if (player.getCurrentState() == CURRENT_STATE_PLAYING) {
                    player.onVideoPause();
                } else {
                    player.onVideoResume();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Returning false outside a playing state leaves the key to the caller.
                if (!player.isInPlayingState()) return false;
                // Step in ms, truncated: a seek ratio of 1 gives 10000 / 7 = 1428 ms.
                long step = (long) (10000 * getSeekRatio() / 7);
                long target = player.getCurrentPositionWhenPlaying() + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -step : step);
                // Backward seeks stop at 0; forward seeks are not limited to the duration here.
                player.seekTo(Math.max(0, target));
                return true;
            default:
                return false;
        }
    }

    /** Seeking happens on key down (handleKeyDown), so a key up is left to the caller. */
    public boolean handleKeyUp(int keyCode) {
        return false;
    }

    public void onHostPause() {
        // Acts on the current player, so a fullscreen copy is paused too.
        getCurrentPlayer().onVideoPause();
    }

    public void onHostResume() {
        getCurrentPlayer().onVideoResume();
    }

    @Override
    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        super.cloneParams(from, to);
        // Only skipEnd and playModel go to the other player, so its skip-end and key handling
        // match; bufferSize does not.
        if (from instanceof IVideoPlayer && to instanceof IVideoPlayer) {
            ((IVideoPlayer) to).skipEnd = ((IVideoPlayer) from).skipEnd;
            ((IVideoPlayer) to).playModel = ((IVideoPlayer) from).playModel;
        }
    }
}
