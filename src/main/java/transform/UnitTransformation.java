package transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the original {@link Resource}.
 *
 * @param <T> The type of the content held by the {@link Resource}.
 */
public final class UnitTransformation<T> implements Transformation<T> {
  /**
   * One shared instance serves every T because transform never touches the content.
   */
  public static final Transformation<?> INSTANCE = new UnitTransformation<>();

  private UnitTransformation() {}

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    // The input resource is returned unchanged, so no new resource is made.
    return resource;
  }

  /**
   * Nothing is added to the digest, so this transformation leaves cache keys unchanged.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
