package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.util.Util;

/**
 * A {@link Target} which provides a final implementation of getSize and other size related
 * methods, using a fixed width and height.
 */
public abstract class SizedTarget<T> implements Target<T> {
  public final int width, height;
  @Nullable public Request request;

  /**
   * Constructor for a sized target that uses {@link Integer#MIN_VALUE} for both width and height.
   */
  public SizedTarget() {
    // Both dimensions are fixed at Integer.MIN_VALUE, so this check gives the same result on every
    // construction; if Util rejects that value, no SizedTarget can ever be built.
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }


  @Override
  public final void setRequest(@Nullable Request request) {
    this.request = request;
  }

  /**
   * Reports the fixed size at once, to any callback, so no callback is held.
   */
  @Override
  public final void getSize(@NonNull SizeReadyCallback cb) {
    cb.onSizeReady(width, height);
  }

  /**
   * Nothing to remove, because getSize never stores the callback.
   */
  @Override
  public final void removeSizeCallback(@NonNull SizeReadyCallback cb) {
    // Do nothing, we never retain a reference to the callback.
  }

  @Nullable
  @Override
  public final Request getRequest() {
    return request;
  }


  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }
}
