/*
 * Makes sure a plugin jar, described by a "url;md5;checksum" string, is present in the app's
 * internal module folder, then runs an optional follow-up action. The string is split into URL and
 * optional checksum, and the file name is the last path segment of the URL. If a file of that name
 * exists and its MD5 matches the checksum, ignoring case, nothing is fetched. Otherwise the jar is
 * downloaded with a desktop browser User-Agent. The static downloadingUrls list allows only one
 * download per URL at a time, and the action runs only after a successful download.
 */
package spider;

import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ModuleDownloader {
    // 下载影片服务包
    public static void download(String jarAndMd5, final Runnable runnable) {
        String baseDir = com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath() + "/module/";
        File baseDirFile = new File(baseDir);
        if (!baseDirFile.exists()) {
            // Created on first use so FileCallBack has a folder to write into.
            baseDirFile.mkdirs();
        }

        String newJarUrl = "";
        String jarName = "";
        String jarMd5 = "";
        boolean emptyJar = TextUtils.isEmpty(jarAndMd5);
        if (!emptyJar) {
            // Example: "x/lib/trd.jar;md5; ab12 " gives the URL x/lib/trd.jar, the checksum ab12
            // after trimming, and the file name trd.jar.
            String[] jarArr = jarAndMd5.split(";md5;");
            newJarUrl = jarArr[0];
            // Without the separator only the URL is set and jarMd5 keeps its initial value.
            if (jarArr.length > 1) jarMd5 = jarArr[1].trim();
            jarName = newJarUrl.substring(newJarUrl.lastIndexOf("/") + 1);
        }
        File jarFile = new File(baseDir, jarName);
        // A matching file counts as ready: the action runs at once on the calling thread and no
        // request is made.
        if (jarFile.exists() && com.blankj.utilcode.util.FileUtils.getFileMD5ToString(jarFile).equalsIgnoreCase(jarMd5)) {
            if (runnable != null) runnable.run();
            return;
        }

        Map<String, String> headers = new HashMap();
        headers.put("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/115.0.0.0 Safari/537.36");

        final String pendingUrl = newJarUrl;
        // A second call for a URL already in flight returns without running its own action; only
        // the first caller's action runs when that download ends.
        if (downloadingUrls.contains(newJarUrl)) {
            return;
        }
        downloadingUrls.add(newJarUrl);

        OkHttpUtils.get().headers(headers).url(newJarUrl).build().execute(new FileCallBack(baseDir, jarName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The URL is released so a later call can retry; the action is not run on failure.
                downloadingUrls.remove(pendingUrl);
            }

            @Override
            public void onResponse(File response, int id) {
                downloadingUrls.remove(pendingUrl);
                Logger.log("Spider", "trd spider download ok =>" + jarAndMd5);
                if (runnable != null) runnable.run();
            }
        });
    }

    /**
     * URLs with a download in progress, added before the request is made and removed in both the
     * error and the success callback.
     */
    public static List<String> downloadingUrls = new ArrayList<>();
}
