/*
 * Holds one SpiderSite per source key in a shared map. Building a site loads its spider: it reads
 * the source definition and picks that source's jar or the global spider jar. It gets a
 * DexClassLoader from DexLoaderCache, creates the named spider class and initializes it with the
 * source's extra setting. forKey tries loading again whenever spider is still null, such as after
 * the jar download has finished.
 */
package spider;

import android.os.Handler;
import android.text.TextUtils;

import com.github.catvod.crawler.Spider;
import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SpiderEntity;

import dalvik.system.DexClassLoader;

import logging.Logger;

import store.ConfigStore;
import store.SourceRepository;

import java.util.concurrent.ConcurrentHashMap;

public class SpiderSite {

    public static ConcurrentHashMap<String, SpiderSite> sites = new ConcurrentHashMap<>();

    public DexClassLoader loader;

    public Spider spider;

    /**
     * new Handler() binds to the constructing thread's Looper, so the first forKey call for a key
     * needs a thread with a Looper; tasks posted here run on that thread.
     */
    public Handler handler = new Handler();

    public String key;

    public SpiderSite(String key) {
        this.key = key;
        loadSpider();
    }

    public static SpiderSite forKey(String key) {
        SpiderSite site = sites.get(key);
        if (site == null) {
            synchronized (SpiderSite.class) {
                // Checked again under the lock so that two threads asking for the same new key
                // build only one site.
                site = sites.get(key);
                if (site == null) {
                    site = new SpiderSite(key);
                    sites.put(key, site);
                }
            }
        }
        // A site whose jar was missing or still downloading has a null spider, so each forKey call
        // tries to load it again.
        if (site.spider == null) {
            site.loadSpider();
        }
        return site;
    }

    public final void initSpider() {
        SpiderInitializer.initTrdModule();
        SpiderInitializer.initSpider(loader);

        try {
            SourceDefine define = SourceRepository.getSourceDefine(key);
            // define.extra holds JSON; if Gson yields null, the spider is initialized with an
            // empty extension string, and any failure is logged rather than thrown.
            SourceDefine.ExtraEntity extra = new Gson().fromJson(define.extra, SourceDefine.ExtraEntity.class);
            spider.init(IApplication.instance, extra == null ? "" : extra.trdExt);
        } catch (Exception e) {
            Logger.log("CatSpider", "init=> " + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void loadSpider() {
        SourceDefine define = SourceRepository.getSourceDefine(key);
        if (define == null) {
            return;
        }

        try {
            SpiderEntity entity = ConfigStore.get("spiderConfig", new SpiderEntity());
            String jar = entity.trdSpider;
            if (!TextUtils.isEmpty(define.jar)) {
                jar = define.jar;
            }

            // The jar setting has the form "<url>;md5;<checksum>".
            String[] params = jar.split(";md5;");
            String url = params[0];
            // For example "x/a.jar;md5;abc " gives url "x/a.jar", md5 "abc" and module name
            // "a.jar"; without the marker, md5 is empty.
            String md5 = params.length > 1 ? params[1].trim() : "";
            String name = url.substring(url.lastIndexOf("/") + 1);

            // A null loader means the module file is missing or differs and a download may have
            // started, so spider stays null until a later call.
            loader = DexLoaderCache.getInstance().load(name, jar, md5);
            if (loader == null) {
                return;
            }

            // "csp_Foo" becomes the class com.github.catvod.spider.Foo; newInstance needs a public
            // no-argument constructor and leaves spider unset if creation fails.
            String api = define.spiderApi.replace("csp_", "");
            String clazz = "com.github.catvod.spider." + api;
            spider = (Spider) loader.loadClass(clazz).newInstance();
            initSpider();
        } catch (Exception e) {
            Logger.log("CatSpider", "load=> " + e.getMessage());
            e.printStackTrace();
        }
    }
}
