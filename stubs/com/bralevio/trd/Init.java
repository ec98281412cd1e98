package com.bralevio.trd;

import android.content.Context;

/**
 * Stands in for the entry class of the downloaded plug-in module (module.jar): the app calls
 * init once the jar is loaded, with the "config" text of /system/spider/loader.
 */
public class Init {

    public static Context context;
    public static String config = "";

    public static void init(Context context, String config) {
        Init.context = context;
        Init.config = config == null ? "" : config;
    }
}
