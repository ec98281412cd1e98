/*
 * Holds two Glide options for GIF decoding. Because they are memory options, they take part in
 * memory cache keys but are not written into disk cache keys.
 */
package glide.gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

public final class GifOptions {
    /**
     * 指定gif的解码格式。
     *
     * <p>默认值是DecodeFormat.DEFAULT
     */
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",  DecodeFormat.DEFAULT);

    /**
     * 设置为true时，将禁用gif动画。
     *
     * <p>默认值是false
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",  Boolean.FALSE);

    /**
     * Private constructor, since the class only holds constants.
     */
    private GifOptions() {
    }
}
