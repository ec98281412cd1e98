package com.github.catvod.crawler;

import android.content.Context;

import java.util.List;

/**
 * The type the app loads CatVod plug-in spiders as (SpiderSite). A plug-in overrides the calls it
 * offers; the others answer an empty result.
 */
public class Spider {

    /**
     * The default ignores both context and extend and throws nothing.
     */
    public void init(Context context, String extend) throws Exception {
    }

    public String detailContent(List<String> ids) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick) throws Exception {
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return "";
    }
}
