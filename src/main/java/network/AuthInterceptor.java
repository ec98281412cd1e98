/*
 * OkHttp interceptor that adds a "token" header to requests aimed at the backend base address, and
 * only when a token is stored.
 */
package network;

import android.text.TextUtils;

import com.lib.net.HttpClient;

import java.io.IOException;

import base.AppSettings;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in token to backend requests that do not carry one yet.
 */
public class AuthInterceptor implements Interceptor {

    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on each request, so a new sign-in or sign-out takes effect with no need to rebuild
        // the client.
        String token = AppSettings.appInfo.getExtraInfo();
        // An empty baseUrl skips the header, because startsWith("") would match any address. A
        // request that already has a token header keeps its own value.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(HttpClient.baseUrl)
                && request.url().toString().startsWith(HttpClient.baseUrl) && request.header("token") == null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
