/*
 * Exercises small copied helpers, one test per group: GIF decoding and its resource, image view
 * targets, disk cache keys and size limits, buffer and byte resources, the unit transformation,
 * case-insensitive headers, a client for a bound ID service, two animated views, and media
 * extractor factories. The tests share only the application context and a minimal GIF byte array
 * and do not depend on each other. Where work is delayed, the main looper clock is advanced so
 * animations and layout callbacks finish inside the test.
 */
package librarycopies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.TrackGroupArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cache.disk.MaxSizeLimiter;
import cache.disk.Md5KeyGenerator;
import dorteren.anim.DownloadEndListener;
import fetch.ByteArrayResource;
import fetch.ByteBufferRewinder;
import glide.gif.GifArrayPool;
import glide.gif.GifDrawableResource;
import glide.gif.GifFrameTransformation;
import glide.gif.GifOptions;
import http.headers.NamedHeader;
import http.headers.WildcardHeaders;
import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;
import openid.OpenIdClient;
import target.BitmapImageViewTarget;
import target.SizedTarget;
import transform.UnitTransformation;

/** One check per copied library group, through what each offers a caller. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    /**
     * Application context from Robolectric, used to build the views, drawables and the ID client
     * call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The smallest GIF: one 1x1 frame. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, (byte) 0xFF,
            (byte) 0xFF, 0, 0, 0, 0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    @Test
    @SuppressWarnings("unchecked")
    public void gifCopiesDecodeTransformAndRecycle() {
        GifArrayPool provider = new GifArrayPool(new BitmapPoolAdapter(), new LruArrayPool());
        // The pool may return an array larger than asked, never smaller.
        assertTrue(provider.obtainByteArray(64).length >= 64);
        // The header is parsed from the same bytes the decoder reads, so both describe the same
        // frame.
        StandardGifDecoder decoder = new StandardGifDecoder(provider,
                new GifHeaderParser().setData(GIF).parseHeader(), ByteBuffer.wrap(GIF));
        Bitmap firstFrame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // UnitTransformation is cast to Transformation<Bitmap>, hence the unchecked suppression;
        // the 8x8 first frame feeds the size check below.
        GifDrawable drawable = new GifDrawable(context, decoder,
                (Transformation<Bitmap>) UnitTransformation.INSTANCE, 8, 8, firstFrame);
        GifDrawableResource resource = new GifDrawableResource(drawable);
        assertEquals(GifDrawable.class, resource.getResourceClass());
        // Size is the decoder's bytes plus the first frame's allocation; an 8x8 ARGB_8888 bitmap
        // adds 8 * 8 * 4 = 256 bytes.
        assertEquals(decoder.getByteSize() + firstFrame.getAllocationByteCount(), resource.getSize());

        CenterCrop crop = new CenterCrop();
        // Transforming returns the very same resource; the crop is installed as the drawable's
        // frame transformation instead of producing a new resource.
        assertSame(resource, new GifFrameTransformation(crop).transform(context, resource, 4, 4));
        assertSame(crop, drawable.getFrameTransformation());
        // A fresh Options with nothing set reads DISABLE_ANIMATION as false.
        assertFalse(new Options().get(GifOptions.DISABLE_ANIMATION));
        resource.recycle();
        // Recycling the resource leaves the drawable stopped.
        assertFalse(drawable.isRunning());
    }

    @Test
    public void targetsShowWhatTheyAreGiven() {
        ImageView view = new ImageView(context);
        BitmapImageViewTarget target = new BitmapImageViewTarget(view);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A ready bitmap ends up in a BitmapDrawable on the view; the null transition means no
        // animation.
        target.onResourceReady(bitmap, null);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        ColorDrawable error = new ColorDrawable(0xFFFF0000);
        // The error drawable replaces the bitmap on failure.
        target.onLoadFailed(error);
        assertSame(error, view.getDrawable());

        // A load into a view not yet laid out gets its size once the view is laid out.
        ImageView unsized = new ImageView(context);
        BitmapImageViewTarget waiting = new BitmapImageViewTarget(unsized);
        AtomicInteger laidOut = new AtomicInteger();
        // The size is requested before layout, so the callback is held; onLoadStarted follows as
        // in a real load.
        waiting.getSize((w, h) -> laidOut.set(w));
        waiting.onLoadStarted(null);
        unsized.layout(0, 0, 30, 20);
        // Layout alone does not answer; the pre-draw dispatch delivers width 30.
        unsized.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(30, laidOut.get());

        AtomicInteger width = new AtomicInteger();
        new SizedTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            }

            @Override
            public void onLoadStarted(android.graphics.drawable.Drawable placeholder) {
            }
        }.getSize((w, h) -> width.set(w));
        // With no size given, the target reports Integer.MIN_VALUE, Glide's value for the original
        // size.
        assertEquals(Integer.MIN_VALUE, width.get());
    }

    @Test
    public void diskCacheKeysAndLimits() {
        String key = new Md5KeyGenerator().generateKey("http://host/a/b.jpeg");
        // The key is 32 lowercase hex digits of an MD5 followed by the URL's extension.
        assertTrue(key, key.matches("[0-9a-f]{32}\\.jpeg"));
        // The longer extension is not carried over, so this key has no dot at all.
        assertFalse(new Md5KeyGenerator().generateKey("http://host/a/b.longext").contains("."));
        // A size equal to the limit of 100 passes; 101 fails.
        assertTrue(new MaxSizeLimiter(100).isWithinLimit(new File("x"), 100, 5));
        assertFalse(new MaxSizeLimiter(100).isWithinLimit(new File("x"), 101, 1));
    }

    @Test
    public void fetchRewindsBuffersAndHoldsBytes() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        // Reading one byte moves the position to 1, so the rewind to 0 is visible.
        buffer.get();
        ByteBufferRewinder.ByteBufferRewinderFactory factory = new ByteBufferRewinder.ByteBufferRewinderFactory();
        assertEquals(ByteBuffer.class, factory.getDataClass());
        assertEquals(0, ((ByteBuffer) factory.build(buffer).rewindAndGet()).position());
        ByteArrayResource bytes = new ByteArrayResource(new byte[] {4, 5});
        // Size is the array length, 2.
        assertEquals(2, bytes.getSize());
        assertArrayEquals(new byte[] {4, 5}, bytes.get());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unitTransformationKeepsResourceAndKey() throws Exception {
        Resource<byte[]> resource = new ByteArrayResource(new byte[] {1});
        Transformation<byte[]> unit = (Transformation<byte[]>) UnitTransformation.INSTANCE;
        assertSame(resource, unit.transform(context, resource, 10, 10));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        unit.updateDiskCacheKey(digest);
        // The unit transformation adds nothing to the cache key: the digest equals that of no
        // input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }

    @Test
    public void headersAreCaseInsensitive() {
        WildcardHeaders headers = new WildcardHeaders();
        // Stored under mixed case; lookups in other cases still find it.
        headers.headers.put("Content-Type", "text/html");
        assertTrue(headers.hasHeader("content-type"));
        assertEquals("text/html", headers.getHeader("CONTENT-TYPE"));
        // A missing header reads as an empty string, not null.
        assertEquals("", headers.getHeader("Accept"));
        assertEquals("*", headers.getDefaultValue());
        NamedHeader named = new NamedHeader();
        named.name = "GET";
        assertEquals("GET", named.getName());
    }

    @Test
    public void openIdAsksTheBoundService() {
        OpenIdClient client = new OpenIdClient();
        // Before any service is connected the client returns an empty ID.
        assertEquals("", client.getOpenId(context, "OUID"));
        // A Binder acts as the service: it checks the interface token, reads three strings and
        // echoes the transaction code, the first string and the third, so the result shows what
        // the client sent.
        client.connection.onServiceConnected(null, new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.heytap.openid.IOpenID");
                String packageName = data.readString();
                // The second string is read and discarded.
                data.readString();
                String appPackage = data.readString();
                reply.writeNoException();
                reply.writeString(code + ":" + packageName + ":" + appPackage);
                return true;
            }
        });
        // Code 1, the app's package name and the ID type passed in come back, confirming what the
        // client writes and in which order.
        assertEquals("1:" + context.getPackageName() + ":OUID", client.getOpenId(context, "OUID"));
        client.connection.onServiceDisconnected(null);
        // After disconnect the client falls back to an empty ID.
        assertEquals("", client.getOpenId(context, "OUID"));
    }

    @Test
    public void enviewsAnimateThroughTheListeners() {
        ENDownloadView download = new ENDownloadView(context);
        // Ending the preceding animation moves the view to downloading; two seconds of looper time
        // carry it to the end state.
        new DownloadEndListener(download).onAnimationEnd(null);
        assertEquals(ENDownloadView.STATE_DOWNLOADING, download.getCurrentState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ENDownloadView.STATE_END, download.getCurrentState());

        ENPlayView play = new ENPlayView(context);
        play.pause();
        play.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After pause, play and one second of looper time, the animation fraction is back at 0.
        assertEquals(0f, play.mFraction, 0.001f);
    }

    @Test
    public void exoFactoriesBuildTheirExtractors() {
        Extractor[] all = com.google.android.exoplayer2.extractor.SelectedExtractorsFactory.DEFAULT.createExtractors();
        // The default factory supplies more than five extractors.
        assertTrue(all.length > 5);
        assertTrue(com.google.android.exoplayer2.extractor.SelectedExtractorsFactory.FRAGMENTED_MP4.createExtractors()[0] instanceof FragmentedMp4Extractor);
        // The PS factory accepts a URI and response headers; empty ones are enough to build it.
        assertTrue(com.google.android.exoplayer2.extractor.SelectedExtractorsFactory.PS.createExtractors(android.net.Uri.EMPTY,
                java.util.Collections.emptyMap())[0] instanceof PsExtractor);
        // A round trip through a Bundle gives back an array equal to the empty track group array.
        assertEquals(TrackGroupArray.EMPTY,
                com.google.android.exoplayer2.extractor.SelectedExtractorsFactory.TRACK_GROUPS.fromBundle(TrackGroupArray.EMPTY.toBundle()));
    }
}
