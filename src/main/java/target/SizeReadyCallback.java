package target;

/**
 * A callback that receives the width and height a {@link Target} wants loaded.
 */
public interface SizeReadyCallback {
  /**
   * Receives the dimensions a target wants; SizedTarget always passes Integer.MIN_VALUE for both.
   */
  void onSizeReady(int width, int height);
}
