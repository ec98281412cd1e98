/*
 * Builds and fires HTTP requests through OkHttpRequest. GET calls fold the params, plus a token
 * from AppSettings, into the URL query, while POST calls pass them on as form params. Both prefix
 * baseUrl to URLs not starting with "http", attach device and app headers from addCommonParams,
 * call execute and return the request.
 */
package com.lib.net;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import base.AppSettings;
import logging.Logger;
import callback.ResultCallback;

/**
 * http 工具类
 */
public class HttpClient {

    /**
     * Prefix joined to any URL that does not start with "http"; while empty, relative URLs go out
     * as given.
     */
    public static String baseUrl = "";

    /**
     * 添加token到参数集合
     */
    public static Map addToken(Map params) {
        // A null map is replaced with a new one; a non-null map is changed in place and returned,
        // so the caller's own map gains the token.
        if (params == null) {
            params = new HashMap();
        }
        // The token is only added when AppSettings has a non-empty value and the caller has not
        // already set one.
        if (!TextUtils.isEmpty(AppSettings.appInfo.getExtraInfo()) && !params.containsKey("token")) {
            params.put("token", AppSettings.appInfo.getExtraInfo());
        }
        return params;
    }

    /**
     * get请求
     */
    public static NSRequest get(String url, Map<String, String> params, ResultCallback callback) {
        return getWithParams(url, null, params, callback);
    }

    /**
     * 带参数的get请求
     */
    public static NSRequest getWithParams(String url, Map<String, String> headers, Map<String, String> params, ResultCallback callback) {
        // The token is merged first so it is encoded into the query like any other param.
        params = addToken(params);
        StringBuilder tempParams = new StringBuilder();
        try {
            //处理get参数
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each pair is URL-encoded as key=value&, e.g. {q: "a b"} gives "q=a+b&", so the
                // query keeps a trailing '&'.
                tempParams.append(URLEncoder.encode(entry.getKey(), "utf-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"))
                        .append('&');
            }
            // A URL already holding '?' gets the pairs after '&', so "/s?x=1" becomes
            // "/s?x=1&q=a+b&".
            if (url.indexOf("?") == -1) {
                url = url + "?" + tempParams.toString();
            } else {
                url = url + "&" + tempParams.toString();
            }
        } catch (Exception ex) {
            // A null key aborts encoding; the URL then goes out with none of the params.
            Logger.error("b", ex.getMessage());
        }
        // The "http" test also matches "https" URLs.
        OkHttpRequest request = new OkHttpRequest(NSRequest.RequestMethod.GET,
                url.startsWith("http") ? (url) : (baseUrl + url),
                callback);
        // The caller's headers, or a new map if null, get the common device and app fields.
        request.headers = addCommonParams(headers);
        request.execute();
        return request;
    }

    /**
     * post请求
     */
    public static NSRequest post(String url, Map<String, String> params, ResultCallback callback) {
        // Unlike GET, params stay a map and are sent as form fields by OkHttpRequest; headers come
        // only from the common fields.
        params = addToken(params);
        OkHttpRequest request = new OkHttpRequest(NSRequest.RequestMethod.POST,
                url.startsWith("http") ? (url) : (baseUrl + url),
                callback);
        request.params = params;
        request.headers = addCommonParams(null);
        request.execute();
        return request;
    }

    /**
     * Fills a header map with device and app fields; Build values and the device identifier are
     * URL-encoded, the rest go in as AppSettings returns them.
     */
    public static Map addCommonParams(Map params){
        if (params == null) {
            params = new HashMap();
        }
        try {
            // If any step throws, such as encoding a null value, the remaining puts are skipped
            // and the map returns with the fields added so far.
            params.put("deviceProducer", URLEncoder.encode(Build.MANUFACTURER,"utf-8"));
            params.put("deviceModel", URLEncoder.encode(Build.MODEL,"utf-8"));
            params.put("deviceBrand", URLEncoder.encode(Build.BRAND,"utf-8"));
            params.put("deviceName", URLEncoder.encode(Build.DEVICE,"utf-8"));
            params.put("deviceId", URLEncoder.encode(AppSettings.appInfo.getDeviceIdentifier(),"utf-8"));
            params.put("deviceType", AppSettings.appInfo.getChannelId());
            params.put("appId", AppSettings.appInfo.getAppId());
            params.put("channel", AppSettings.appInfo.getChannelName());
            params.put("market", AppSettings.appInfo.getAppType());
            params.put("serverVersion", AppSettings.appInfo.getPlatformCode());
            // version and token keep a caller-supplied value; every other field overwrites
            // whatever the map held.
            if(!params.containsKey("version"))
                params.put("version", AppSettings.appInfo.getAppVersion());
            if(!params.containsKey("token") && !TextUtils.isEmpty(AppSettings.appInfo.getExtraInfo()))
                params.put("token", AppSettings.appInfo.getExtraInfo());
        }catch (Exception ex){
            Logger.error("b", ex.getMessage());
        }
        return params;
    }
}
