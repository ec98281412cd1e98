// Stand-in for GSYVideoPlayer's GSYVideoPlayer / GSYBaseVideoPlayer (not served): UI flags and the
// fullscreen clone, which is added to the activity's content view with id
// GSYVideoManager.FULLSCREEN_ID and shares the engine session.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoPlayer extends GSYVideoView {
    protected ImageView mBackButton;
    protected float mSeekRatio = 1;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    // Animation, Wi-Fi tip, rotation and lock flags: nothing is drawn or rotated here.
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    public float getSeekRatio() {
        return mSeekRatio;
    }

    private ViewGroup contentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = contentView();
        View view = content == null ? null : content.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return view instanceof GSYVideoPlayer ? (GSYVideoPlayer) view : null;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || getFullWindowPlayer() != null;
    }

    /**
     * The actionBar and statusBar arguments are ignored here, whereas the library hides those bars
     * when they are true.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentView();
        GSYVideoPlayer old = getFullWindowPlayer();
        if (old != null) content.removeView(old);
        try {
            GSYVideoPlayer full = getClass().getConstructor(Context.class).newInstance(getContext());
            full.setId(GSYVideoManager.FULLSCREEN_ID);
            full.mIfCurrentIsFullscreen = true;
            cloneParams(this, full);
            content.addView(full, new ViewGroup.LayoutParams(-1, -1));
            if (isCurrentMediaListener()) getGSYVideoManager().setListener(full);
            return full;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onBackFullscreen() {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (full == null || full == this) return;
        cloneParams(full, this);
        if (getGSYVideoManager().listener() == full) getGSYVideoManager().setListener(this);
        contentView().removeView(full);
    }

    protected void cloneParams(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mMapHeadData = from.mMapHeadData;
        to.mTitle = from.mTitle;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mSpeed = from.mSpeed;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.setStateAndUi(from.mCurrentState);
    }
}
