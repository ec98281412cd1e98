/*
 * Checks the server for a newer app version, shows an update dialog when the reply and stored
 * state call for it, and downloads the APK and opens the system installer on it. checkUpdate gates
 * requestUpdate on a system config flag, and the reply feeds showUpdateDialog. downloadApk reports
 * progress and the outcome through the shared static updateDialog; when that field is null the
 * download runs with only toasts.
 */
package com.bralevio.v2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import callback.ResultCallback;
import store.ConfigStore;
import store.SourceRepository;
import app.dialog.AppUpdateDialog;
import logging.Logger;
import util.ToastUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.model.AppUpdateEntity;
import com.lib.net.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class AppUpdater {

    /**
     * Set by showUpdateDialog and read by downloadApk's callbacks; nothing here clears it, so it
     * keeps the last dialog shown.
     */
    public static AppUpdateDialog updateDialog;

    public static void checkUpdate(Context context, boolean force) {
        if (!SourceRepository.getSystemConfig().checkUpdate) {
            return;
        }
        requestUpdate(context, force);
    }

    public static void requestUpdate(Context context, boolean force) {
        // A stored lastVersion of 0 means none is stored yet, so 122 is stored as the baseline for
        // showUpdateDialog's comparison.
        final int version = ConfigStore.get("lastVersion", 0);
        if (version == 0) {
            ConfigStore.put("lastVersion", 122);
        }
        HttpClient.get("/system/app/update", new HashMap<>(),
                new ResultCallback<AppUpdateEntity>(IApplication.instance, AppUpdateEntity.class) {

                    @Override
                    public void onSuccess(AppUpdateEntity info) {
                        // A null reply or an updateType below 1 means no update, and only a forced
                        // check then shows a toast; an updateType of 3 shows nothing, even when
                        // forced.
                        if (info != null && info.updateType >= 1) {
                            if (info.updateType != 3) {
                                showUpdateDialog(context, info, force);
                            }
                        } else if (force) {
                            ToastUtil.show("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u4e86");
                        }
                    }

                });
    }


    public static void downloadApk(final Context context, final String name, String url) {
        if (updateDialog == null) {
            ToastUtil.show("\u540e\u53f0\u4e0b\u8f7d\u4e2d\uff0c\u7a0d\u540e\u81ea\u52a8\u5b89\u88c5\uff01");
        }
        StringBuilder builder = new StringBuilder();
        File storageDir = null;
        //获取应用的外部文件目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir;
            String absolutePath;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && (externalFilesDir = Utils.getApp().getExternalFilesDir(null)) != null) {
                absolutePath = externalFilesDir.getAbsolutePath();
            } else {
                absolutePath = "";
            }
            storageDir = new File(absolutePath);
            if (!storageDir.exists()) {
                storageDir.mkdir();
            }
        }
        // The apk folder sits under the app's external files directory; mkdirs creates any missing
        // parents.
        String target = builder.append(storageDir).append("/apk/").toString();

        File targetDir = new File(target);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        //以应用名和版本名作为文件名
        String targetFilename = context.getString(R.string.app_name) + "_" + name + ".apk";
        // A leftover file is removed so the download starts from an empty file.
        File targetFile = new File(targetDir, targetFilename);
        if (targetFile.exists()) {
            //如果已经存在
            targetFile.delete();
        }

        Logger.log("TTT", url);
        String tag = "update_v:" + name;
        // Cancelling by the per-version tag stops an earlier download of the same version before
        // this one writes to the same file.
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().url(url)
                .tag(tag)
                .build()
                .execute(new FileCallBack(target, targetFilename) {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        if (updateDialog != null) {
                            // Progress arrives as a fraction, so 0.42 shows as 42.
                            updateDialog.setDownloadProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure an open dialog gets its right button enabled again and is
                        // cancelled.
                        ToastUtil.show("\u4e0b\u8f7d\u5931\u8d25");
                        if (updateDialog != null) {
                            updateDialog.binding.tvRight.setEnabled(true);
                            updateDialog.cancel();
                        }
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                        }
                        // From Android 7.0 a file URI handed to another app throws
                        // FileUriExposedException, so a FileProvider content URI is used; its
                        // authority must match a provider declared in the manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apkUri =
                                    FileProvider.getUriForFile(context, "com.bralevio.browser.cloud.provider", response);
                            //Granting Temporary Permissions to a URI
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            // NEW_TASK is required because the context may not be an Activity; the
                            // read grant lets the installer open the content URI.
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(
                                    apkUri,
                                    "application/vnd.android.package-archive");
                            context.startActivity(install);

                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile((File) response), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Shows the dialog when forced, when versionCode exceeds the stored lastVersion, or when
     * forceUpdate is positive and the installed version is older. For example, a lastVersion of
     * 122 and a versionCode of 125 show it.
     */
    public static void showUpdateDialog(Context context, AppUpdateEntity item, boolean force) {
        if (item == null) return;
        if (force
                || ConfigStore.get("lastVersion", 0) < item.versionCode
                || (item.forceUpdate > 0 && AppUtils.getAppVersionCode() < item.versionCode)) {
            // Null or empty button texts fall back to built-in labels.
            String left = TextUtils.isEmpty(item.leftText) ? "\u652f\u6301\u4e00\u4e0b" : item.leftText;
            String right = TextUtils.isEmpty(item.rightText) ? "\u7acb\u5373\u66f4\u65b0" : item.rightText;
            updateDialog = new AppUpdateDialog(context, item, left, right) {
            };
            updateDialog.setDownloadProgress(0);
            updateDialog.show();
        }
    }
}
