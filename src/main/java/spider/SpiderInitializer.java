/*
 * Calls the static init entry points of two kinds of dynamically loaded plugin code. initTrdModule
 * gets the module.jar loader from DexLoaderCache and calls com.bralevio.trd.Init.init(Context,
 * String). It passes the application instance and the config string from the stored spiderConfig.
 * initSpider calls com.github.catvod.spider.Init.init(Context) on a loader the caller supplies.
 * Both log any exception under the TTT tag and return normally.
 */
package spider;

import android.content.Context;
import android.support.v4.media.StringBuilders;
import android.util.Log;

import com.bralevio.v2.IApplication;
import com.bralevio.v2.model.SpiderEntity;
import store.ConfigStore;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public class SpiderInitializer {

    // 代码初始化
    public static void initTrdModule() {
        try {
            DexClassLoader classLoader = DexLoaderCache.getInstance().loadLoader("module.jar", "", "", true);
            Class<?> cls = classLoader.loadClass("com.bralevio.trd.Init");
            // loadClass throws ClassNotFoundException instead of returning null, so a missing
            // class ends in the catch block.
            if (cls != null) {
                // When no config has been stored yet, a fresh SpiderEntity is used and init
                // receives its default config field.
                SpiderEntity config = ConfigStore.get("spiderConfig", new SpiderEntity());
                Method initMethod = cls.getMethod("init", Context.class, String.class);
                // A null receiver works only because init is static.
                initMethod.invoke(null, IApplication.instance, config.config);
            }
        } catch (Exception e) {
            Log.e("TTT", StringBuilders.of("trdInit => ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    // 初始化方法
    public static void initSpider(DexClassLoader loader) {
        try {
            Class<?> cls = loader.loadClass("com.github.catvod.spider.Init");
            if (cls != null) {
                Method initMethod = cls.getMethod("init", Context.class);
                initMethod.invoke(null, IApplication.instance);
            }
        } catch (Exception e) {
            Log.e("TTT", StringBuilders.of("spiderInit => ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }
}
