// Stand-in for GSYVideoPlayer's VideoAllCallBack (GSYVideoPlayer is not served): the player events
// the engine stand-in reports.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only five of the library's callbacks are declared here.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onRestart(String url, Object... objects);
}
