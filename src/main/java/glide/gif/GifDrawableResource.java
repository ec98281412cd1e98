package glide.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifFrameLoader;

import resource.BaseDrawableResource;

public class GifDrawableResource extends BaseDrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> a() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        // The reported size is state.a.g() plus state.o.
        GifFrameLoader state = ((GifDrawable) drawable).a.a;
        return state.a.g() + state.o;
    }

    @Override
    public void initialize() {
        ((GifDrawable) drawable).b()
                .prepareToDraw();
    }

    /**
     * Stops playback before tearing down, so no frame load starts while targets are being
     * released.
     */
    @Override
    public void recycle() {
        // 停止GIF播放
        ((GifDrawable) drawable).stop();
        ((GifDrawable) drawable).d = true;
        GifFrameLoader state = ((GifDrawable) drawable).a.a;
        state.c.clear();
        // The first-frame bitmap goes back to state.e and is nulled, so a second recycle call
        // skips it.
        Bitmap firstFrame = state.l;
        if (firstFrame != null) {
            state.e.a(firstFrame);
            state.l = null;
        }
        state.f = false;
        // 释放各帧目标
        GifFrameLoader.DelayTarget currentFrame = state.i;
        // Each of the three frame targets is cleared through state.d and nulled, so repeating
        // recycle is harmless.
        if (currentFrame != null) {
            state.d.l(currentFrame);
            state.i = null;
        }
        GifFrameLoader.DelayTarget nextFrame = state.k;
        if (nextFrame != null) {
            state.d.l(nextFrame);
            state.k = null;
        }
        GifFrameLoader.DelayTarget pendingFrame = state.n;
        if (pendingFrame != null) {
            state.d.l(pendingFrame);
            state.n = null;
        }
        state.a.clear();
        // Sets j only after every target has been released.
        state.j = true;
    }
}
