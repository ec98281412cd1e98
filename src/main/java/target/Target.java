package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Target receives a loaded resource together with its request, its size callbacks and
 * the load events.
 *
 * @param <R> The type of resource that will be delivered to the {@link Target}.
 */
public interface Target<R> extends LifecycleListener {

  /**
   * Called when the load has finished successfully.
   *
   * @param resource the loaded resource.
   * @param transition the transition from the current content of the target to the new resource.
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  /**
   * Null means the target currently has no request.
   */
  void setRequest(@Nullable Request request);

  /**
   * Must be safe to call with a callback that was never retained.
   */
  void removeSizeCallback(@NonNull SizeReadyCallback cb);

  /**
   * The callback may be called at once or later.
   */
  void getSize(@NonNull SizeReadyCallback cb);
  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * Returns the request last stored by setRequest, or null.
   */
  @Nullable
  Request getRequest();

  /**
   * Called before the resource arrives; the placeholder may be null.
   */
  void onLoadStarted(@Nullable Drawable placeholder);
}
