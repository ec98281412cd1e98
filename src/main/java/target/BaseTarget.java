package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

/**
 * A {@link Target} that stores its request and ignores all lifecycle and load events.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {
  /**
   * Kept only so getRequest can hand it back; none of the lifecycle or load callbacks here read
   * it.
   */
  public Request request;

  @Override
  public void setRequest(@Nullable Request request) {
    // Null is accepted and stored, so getRequest returns null after a request is cleared.
    this.request = request;
  }

  @Nullable
  @Override
  public Request getRequest() {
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
  public void onLoadStarted(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }
}
