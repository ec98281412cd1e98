/*
 * Finds a working server host. It downloads a JSON host list from the first source in hostUrls
 * that answers, then probes the hosts of the entry whose project is "v2" and stores the first
 * healthy one as projectHost. Every network call blocks, so both methods must run off the main
 * thread.
 */
package com.bralevio.v2.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.bralevio.v2.model.HostEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import store.ConfigStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppZone {

    /**
     * Never reset, so a later call starts from the last source tried.
     */
    public static int hostIndex = 0;

    public static String[] hostUrls = {"https://cdn.hostlist.example/host/index.js",
            "https://jihulab.com/hostlist/app/-/raw/main/index.js"};

    public static OkHttpClient client = new OkHttpClient();

    /**
     * A host passes when host + "/check" returns exactly "ok"; errors skip to the next host, and
     * if none passes nothing is stored.
     */
    public static void pickHealthyHost(List<String> hosts) {
        for (String host : hosts) {
            try {
                Response response = client.newCall(new Request.Builder().url(host + "/check").build()).execute();
                if ("ok".equals(response.body().string())) {
                    Log.d("TTT", host);
                    ConfigStore.put("projectHost", host);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    public static void loadHosts() {
        String urlTxt = hostUrls[hostIndex];
        String body = "";
        try {
            Request request = new Request.Builder().url(urlTxt).build();
            Response response = client.newCall(request).execute();
            if (200 == response.code()) {
                body = response.body().string();
            }
            response.close();
        } catch (Exception ignored) {

        }
        if (TextUtils.isEmpty(body)) {
            // Fall back to the next host list source
            if (hostIndex < hostUrls.length - 1) {
                hostIndex = hostIndex + 1;
                // The recursive call handles the next source fully; this call then returns, since
                // its own body stays empty.
                loadHosts();
            }
        }
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            Type type = new TypeToken<ArrayList<HostEntity>>() {
            }.getType();
            List<HostEntity> hostList = new Gson().fromJson(body, type);
            for (HostEntity host : hostList) {
                if ("v2".equals(host.project)) {
                    pickHealthyHost(host.hosts);
                    break;
                }
            }
        } catch (Exception ignored) {

        }
    }
}
