package com.bralevio.trd.spider;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the plug-in module's own HTTP helper: a blocking GET of a page as text.
 */
public final class Http {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String get(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}
