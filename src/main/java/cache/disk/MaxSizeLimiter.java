package cache.disk;

import java.io.File;

/**
 * Accepts a file as long as the given size does not exceed the configured maximum.
 */
public class MaxSizeLimiter extends CacheLimiter {

	private final long maxSize;

	public MaxSizeLimiter(long maxSize) {
		if (maxSize <= 0) {
			throw new IllegalArgumentException("Max size must be positive number!");
		}
		this.maxSize = maxSize;
	}

	@Override
	public boolean isWithinLimit(File file, long size, int count) {
		// Only size is checked; file and count are ignored, and a size equal to maxSize passes.
		return size <= maxSize;
	}
}
