package glide.gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 提供{@link com.bumptech.glide.gifdecoder.GifDecoder}创建大小合适的{@code byte[]}。
 */
public final class GifArrayPool implements GifDecoder.BitmapProvider {
    public final BitmapPool bitmapPool;
    @Nullable
    public final ArrayPool arrayPool;

    /**
     * 构造函数
     * @param arrayPool 用于分配byte数组。如果是null，则直接创建byte数组
     */
    public GifArrayPool(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @NonNull
    @Override
    public byte[] a(int size) {
        // With no pool, every call allocates a fresh array of exactly size bytes.
        if (arrayPool == null) {
            return new byte[size];
        } else {
            // With a pool, the array comes from the shared ArrayPool, keyed by byte[].class.
            return arrayPool.f(size, byte[].class);
        }
    }
}
