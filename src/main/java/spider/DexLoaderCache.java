/*
 * Keeps one DexClassLoader per module name in a process-wide singleton. loadLoader returns a
 * cached loader if one exists. Otherwise it checks the module file in the app's files module
 * directory against the expected MD5. A missing or differing file can start a download with a
 * follow-up DexLoadTask and returns null. A matching file gets a new loader, which is started on a
 * background thread and cached.
 */
package spider;

import android.content.Context;
import android.text.TextUtils;

import com.bralevio.v2.IApplication;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DexLoaderCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile DexLoaderCache instance;

    public ConcurrentHashMap<String, DexClassLoader> loaders = new ConcurrentHashMap<>();

    public static DexLoaderCache getInstance() {
        if (instance == null) {
            synchronized (DexLoaderCache.class) {
                if (instance == null) {
                    instance = new DexLoaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point with reload set to true: a missing or differing file starts a download, and this
     * call returns null until a later call finds the file.
     */
    public DexClassLoader load(String moduleName, String jarUrl, String md5) {
        return loadLoader(moduleName, jarUrl, md5, true);
    }

    // Returns a loader for the module file; missing or mismatching files are downloaded again when reload is set.
    public DexClassLoader loadLoader(String moduleName, String jarUrl, String md5, boolean reload) {
        // The lookup is by name only, so a cached loader is returned without comparing jarUrl or
        // md5 again.
        DexClassLoader cached = loaders.get(moduleName);
        if (cached != null) {
            return cached;
        }
        String path = com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/module/";
        File module = new File(path, moduleName);
        if (!module.exists()) {
            if (reload && !TextUtils.isEmpty(jarUrl)) {
                ModuleDownloader.download(jarUrl, new DexLoadTask(this, moduleName, jarUrl, md5, 1));
            }
            return null;
        }
        String file = module.getAbsolutePath();
        String fileMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(module);
        // The check is skipped only when md5 and jarUrl are both empty; the comparison ignores
        // case, so upper and lower hex digits match.
        if ((!TextUtils.isEmpty(md5) || !TextUtils.isEmpty(jarUrl)) && !md5.equalsIgnoreCase(fileMd5)) {
            if (reload && !TextUtils.isEmpty(jarUrl)) {
                ModuleDownloader.download(jarUrl, new DexLoadTask(this, moduleName, jarUrl, md5, 0));
            }
            return null;
        }
        File outDir = IApplication.instance.getDir("dex", Context.MODE_PRIVATE);
        DexClassLoader loader = new DexClassLoader(file, outDir.getAbsolutePath(), null, IApplication.instance.getClassLoader());
        // Work on the new loader runs on its own thread, so this call returns without waiting for
        // it.
        new Thread(new androidx.appcompat.widget.OwnerStep(loader)).start();
        loaders.put(moduleName, loader);
        return loader;
    }
}
