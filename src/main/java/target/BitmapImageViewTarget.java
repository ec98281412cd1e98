package target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A class for that loads {@link Bitmap}s into
 * {@link ImageView ImageViews}.
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {

  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Always sets a bitmap on the view, so a null resource clears the image.
   */
  @Override
  public void setResource(Bitmap resource) {
    view.setImageBitmap(resource);
  }
}
