package glide.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        // The reported size is the GIF decoder's byte size plus the first frame's.
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame()
                .prepareToDraw();
    }

    /**
     * Stops playback before tearing down, so no frame load starts while targets are being
     * released.
     */
    @Override
    public void recycle() {
        // 停止GIF播放
        drawable.stop();
        // GifDrawable.recycle releases the first frame and the frame targets of its loader.
        drawable.recycle();
    }
}
