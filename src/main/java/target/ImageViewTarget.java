/*
 * Displays Glide load results in an ImageView. Starting, failing and clearing a load each drop the
 * current resource and show the given drawable. A ready resource goes through setResourceInternal,
 * which hands it to the subclass's setResource and, if it is Animatable, keeps and starts it.
 * onStart and onStop then resume or pause that animation with the lifecycle.
 */
package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link Target} for displaying resources in
 * {@link ImageView ImageViews}.
 *
 * @see BitmapImageViewTarget
 *
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
  @Nullable
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    // Glide's ViewTarget runs its own start hook here.
    super.onLoadStarted(placeholder);
    // The old animation is halted first; setResourceInternal(null) then drops the reference.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    setResourceInternal(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    setResourceInternal(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
    setResourceInternal(resource);
  }

  /**
   * Subclasses put the resource on the view, and null means clear it.
   */
  public abstract void setResource(@Nullable Z resource);

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  public final void setResourceInternal(@Nullable Z resource) {
    setResource(resource);
    // Start the resource if it can animate, otherwise forget the previous one.
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }
}
