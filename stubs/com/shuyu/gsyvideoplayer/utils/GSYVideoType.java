// Stand-in for GSYVideoPlayer's GSYVideoType (not served): global decode, render and scale flags.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static boolean mediaCodec;
    private static boolean mediaCodecTexture;
    private static int renderType;
    private static int showType;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }

    public static void enableMediaCodecTexture() {
        mediaCodecTexture = true;
    }

    public static void disableMediaCodecTexture() {
        mediaCodecTexture = false;
    }

    public static void setRenderType(int type) {
        renderType = type;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
