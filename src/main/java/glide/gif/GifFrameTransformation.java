/*
 * Applies a bitmap transformation to a GIF. It runs the transformation on the drawable's first
 * frame, registers it with the drawable as the frame transformation, and returns the same GIF
 * resource instead of a new one. Equality, hash code and the disk cache key all come from the
 * wrapped transformation. Two instances that wrap equal transformations therefore share a cache
 * key.
 */
package glide.gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;
import java.util.Objects;

public class GifFrameTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> wrapped;

    public GifFrameTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = Objects.requireNonNull(wrapped, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = drawable.getFirstFrame();
        // The first frame is wrapped in a pool-backed resource so that the bitmap transformation
        // can accept it as input.
        BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);

        Resource<Bitmap> transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
        // If the transformation returned a different resource, the temporary wrapper is recycled,
        // which hands the original first frame back to the bitmap pool. If it returned the wrapper
        // itself, the wrapper is kept.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformed.get();
        // The transformation and its output bitmap are handed to the frame loader.
        drawable.setFrameTransformation(wrapped, transformedBitmap);

        // The input resource is returned unchanged, because the drawable now carries the
        // transformed frame itself.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
