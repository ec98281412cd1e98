/*
 * Runnable that retries loading a module once a download completes. It calls loadLoader with
 * reload false, so a file that is still missing or mismatched is not downloaded again; mode 0 and
 * every other mode take the same path.
 */
package spider;

public final class DexLoadTask implements Runnable {

    public final DexLoaderCache cache;
    public final String moduleName;
    public final String jarUrl;
    public final String md5;
    public final int mode;

    public DexLoadTask(DexLoaderCache cache, String moduleName, String jarUrl, String md5, int mode) {
        this.cache = cache;
        this.moduleName = moduleName;
        this.jarUrl = jarUrl;
        this.md5 = md5;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                cache.loadLoader(moduleName, jarUrl, md5, false);
                return;
            default:
                cache.loadLoader(moduleName, jarUrl, md5, false);
        }
    }
}
