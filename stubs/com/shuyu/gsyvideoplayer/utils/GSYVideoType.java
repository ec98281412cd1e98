// Stand-in for GSYVideoPlayer's GSYVideoType (not served): global decode, render and scale flags,
// which the engine stand-in (it renders nothing) does not use.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static void enableMediaCodec() {
    }

    public static void disableMediaCodec() {
    }

    public static void enableMediaCodecTexture() {
    }

    public static void disableMediaCodecTexture() {
    }

    public static void setRenderType(int type) {
    }

    public static void setShowType(int type) {
    }
}
