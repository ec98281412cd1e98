/*
 * Completes the module.jar download started by SpiderConfigCallback and then runs that owner's
 * onReady. On success the entity's version is stored as spiderVersion, so a later config with the
 * same version skips the download. On failure the error is logged and the bundled jar/module.jar
 * asset is copied into the internal module folder before continuing.
 */
package spider;

import android.support.v4.media.StringBuilders;

import com.bralevio.v2.model.SpiderEntity;
import com.zhy.http.okhttp.callback.FileCallBack;
import logging.Logger;
import store.ConfigStore;

import java.io.File;

import okhttp3.Call;

// Spider回调处理
public class SpiderDownloadCallback extends FileCallBack {
    public final SpiderConfigCallback owner;
    public final SpiderEntity entity;

    public SpiderDownloadCallback(SpiderConfigCallback owner, String dir, String fileName, SpiderEntity entity) {
        super(dir, fileName);
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.log("Spider", StringBuilders.of("main spider download error =>").append(e.getMessage()).toString());
        com.blankj.utilcode.util.ResourceUtils.copyFileFromAssets("jar/module.jar", com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/module/module.jar");
        owner.onReady.run();
    }

    @Override
    public void onResponse(File response, int id) {
        Logger.log("Spider", "main spider download ok!");
        // The version is written only after a successful download, so a failed one leaves the old
        // value and the next config tries again.
        ConfigStore.put("spiderVersion", this.entity.version);
        owner.onReady.run();
    }
}
