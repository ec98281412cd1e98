/*
 * Supplies the GIF frame decoder with bitmaps and with byte and int arrays, and takes them back
 * when the decoder releases them. Bitmaps always come from and return to Glide's bitmap pool.
 * Arrays use the array pool when one was given. Without an array pool, each array is a fresh
 * allocation and released arrays are simply dropped.
 */
package glide.gif;

import android.graphics.Bitmap;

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
    public byte[] obtainByteArray(int size) {
        // With no array pool each call allocates a new array, and the matching release does
        // nothing, so no array is reused.
        if (arrayPool == null) {
            return new byte[size];
        } else {
            return arrayPool.get(size, byte[].class);
        }
    }

    // The other BitmapProvider members, as Glide's GifBitmapProvider does them.
    @NonNull
    @Override
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        // getDirty may return a pooled bitmap without erasing its old pixels.
        return bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // Arrays made without a pool were plain allocations, so they are left to the garbage
        // collector.
        if (arrayPool != null) {
            arrayPool.put(bytes);
        }
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        return arrayPool == null ? new int[size] : arrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull int[] array) {
        if (arrayPool != null) {
            arrayPool.put(array);
        }
    }
}
