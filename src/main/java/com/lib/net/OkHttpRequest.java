/*
 * Holds one request's method, URL, params, headers and callback, and on execute hands them to the
 * matching OkHttpUtils builder. GET carries everything in the URL, POST sends params as form
 * fields, and POST_JSON and POST_TEXT send the params map serialized by Gson as the body. The
 * fields are public and read at execute time, so headers and params must be set before execute is
 * called.
 */
package com.lib.net;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import logging.Logger;
import callback.ResultCallback;
import okhttp3.MediaType;

public class OkHttpRequest implements NSRequest{
    public RequestMethod method;
    public String url;
    public Map<String, String> params = null;
    public Map<String, String> headers = null;
    public ResultCallback callback;
    public String requestTag;

    public OkHttpRequest(RequestMethod method, String url, ResultCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public NSRequest execute() {

            // The tag is derived from the URL, so requests to the same URL share one tag in
            // OkHttpUtils.
            requestTag = "RTag:"+url;
            // A method matching no branch sends nothing and still returns this.
            if (method == RequestMethod.GET) {
                // the query string carries the token, so its value is masked in the log
                Logger.debug("DefaultRequest",url.replaceAll("([?&])token=[^&]*", "$1token=***"));
                OkHttpUtils.get()
                        .url(url)
                        .headers(headers)
                        .tag(requestTag)
                        .build()
                        .execute(callback);
            } else if (method == RequestMethod.POST) {
                String _tmpParams;
                StringBuilder builder = new StringBuilder();
                // POST needs params set, as this loop reads its entries; the log string is built
                // apart from what is sent.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // the token value is kept out of the log
                    builder.append(entry.getKey()).append('=')
                            .append("token".equals(entry.getKey()) ? "***" : entry.getValue()).append('&');
                }
                _tmpParams = builder.toString();
                // Drops the trailing '&', e.g. "a=1&" becomes "a=1"; empty params leave ""
                // unchanged.
                if(_tmpParams.length()>1){
                    _tmpParams = _tmpParams.substring(0, _tmpParams.length() - 1);
                }
                Logger.debug("DefaultRequest",url+" , "+_tmpParams);
                OkHttpUtils.post()
                        .url(url)
                        .headers(headers)
                        .params(params)
                        .tag(requestTag)
                        .build()
                        .execute(callback);
            } else if (method == RequestMethod.POST_JSON) {
                // JSON and text bodies are not logged; both serialize params with Gson, null
                // params giving "null".
                OkHttpUtils
                        .postString()
                        .url(url)
                        .headers(headers)
                        .content(new Gson().toJson(params))
                        .tag(requestTag)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(callback);
            } else if (method == RequestMethod.POST_TEXT) {
                // Same body as POST_JSON; only the media type differs.
                OkHttpUtils
                        .postString()
                        .url(url)
                        .headers(headers)
                        .content(new Gson().toJson(params))
                        .tag(requestTag)
                        .mediaType(MediaType.parse("text/plain"))
                        .build()
                        .execute(callback);
            }
        return this;
    }
}
