package cache.disk;

import java.io.File;

/** Decides whether a cache file of the given total size and file count may be kept. */
public abstract class CacheLimiter {
    /**
     * Return false to refuse keeping the file; size and count are totals.
     */
    public abstract boolean isWithinLimit(File file, long size, int count);
}
