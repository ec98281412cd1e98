// Stand-in for com.zhy:okhttputils' RequestCall: sends a built request and reports to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * callback must not be null here; okhttputils falls back to a default callback when given
     * null.
     */
    public void execute(Callback callback) {
        final Callback finalCallback = callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is always 0 here, unlike okhttputils, where it comes from the builder's id().
        final int id = 0;
        finalCallback.onBefore(request, id);
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(utils, finalCallback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(utils, finalCallback, call, new IOException("Canceled!"), id);
                        return;
                    }
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFail(utils, finalCallback, call, new IOException("request failed , reponse's code is : " + response.code()), id);
                        return;
                    }
                    final Object result = finalCallback.parseNetworkResponse(response, id);
                    utils.post(() -> finalCallback.onResponse(result, id));
                } catch (Exception e) {
                    sendFail(utils, finalCallback, call, e, id);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private static void sendFail(OkHttpUtils utils, Callback callback, Call call, Exception e, int id) {
        utils.post(() -> callback.onError(call, e, id));
    }
}
