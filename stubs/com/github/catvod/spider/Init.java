package com.github.catvod.spider;

import android.content.Context;

/**
 * Stands in for the CatVod jar's entry class: the app calls init with its context before the
 * first spider of the jar is used.
 */
public class Init {

    public static Context context;

    public static void init(Context context) {
        Init.context = context;
    }
}
