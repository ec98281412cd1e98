/*
 * Receives the spider configuration, stores it under spiderConfig and decides whether module.jar
 * in the given folder has to be fetched again. The jar is deleted and downloaded again when it is
 * missing or when the config's version is higher than the stored spiderVersion. For example, a
 * stored version of 3 and a config version of 4 trigger a fetch, while 3 keeps the jar. If no
 * fetch is needed, onReady runs at once. After that the secondary jar named in trdSpider is
 * checked through ModuleDownloader, with no follow-up action.
 */
package spider;

import android.content.Context;

import com.bralevio.v2.model.SpiderEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import callback.ResultCallback;
import store.ConfigStore;

import java.io.File;

// 配置回调
public class SpiderConfigCallback extends ResultCallback {
    public final String dir;
    public final Runnable onReady;

    public SpiderConfigCallback(Context context, Class typeClass, Runnable onReady, String dir) {
        super(context, typeClass);
        this.onReady = onReady;
        this.dir = dir;
    }

    @Override
    public void onSuccess(Object result) {
        SpiderEntity entity = (SpiderEntity) result;
        ConfigStore.put("spiderConfig", entity);
        File moduleFile = new File(this.dir, "module.jar");
        if (!moduleFile.exists() || entity.version > ConfigStore.get("spiderVersion", 0)) {
            if (moduleFile.exists()) {
                moduleFile.delete();
            }

            // SpiderDownloadCallback runs onReady when the download ends, whether it succeeded or
            // failed.
            OkHttpUtils.get().url(entity.url).build().execute(new SpiderDownloadCallback(this, this.dir, "module.jar", entity));
        } else {
            this.onReady.run();
        }

        ModuleDownloader.download(entity.trdSpider, null);
    }

    @Override
    public void onError(int code, String msg) {
        // Without a config the module already on disk stays in use; the waiting screen goes on.
        this.onReady.run();
    }
}
