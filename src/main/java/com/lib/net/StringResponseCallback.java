/*
 * Base OkHttpUtils callback whose parse step returns the whole response body read as a String,
 * leaving subclasses to handle it through the remaining Callback methods as an Object.
 */
package com.lib.net;

import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class StringResponseCallback extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
        Map<String,String> headers = new HashMap<String,String>();
        Set<String> tempSet =  response.headers().names();
        for(String key : tempSet){
            headers.put(key,response.header(key, ""));
        }
        return response.body().string();
    }
}
