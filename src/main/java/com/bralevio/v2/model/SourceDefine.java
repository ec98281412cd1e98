/*
 * Serializable definition of one media source: its id, name and type, spider api, jar and extra
 * strings, base url, parse and player settings, a login flag, and nested search, search-find,
 * detail and play settings. Each nested class is Serializable, because serializing the outer
 * object fails on any field value that is not.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class SourceDefine implements Serializable {

    public String source;
    public String name;
    public String sourceType;
    public String spiderApi;
    public String jar;
    public String extra;
    public String baseUrl;
    public String parse;
    public String player;
    public boolean needLogin;
    public SearchEntity search;
    public SearchFindEntity searchFind;
    public DetailEntity detail;
    public PlayEntity play;

    /**
     * Search settings: an enable flag, two url forms, method, keyword, header and parameter
     * strings, a pinyin-search flag and a page count.
     */
    public static class SearchEntity implements Serializable {
        public boolean enable;
        public boolean withTrd;
        public String url;
        public String url2;
        public String method;
        public String keyword;
        public String withHeaders;
        public String withParams;
        public boolean pinyinSearch;
        public int pageCount;
    }

    /**
     * Four strings named for the parts of one search result: item, text, url and image.
     */
    public static class SearchFindEntity implements Serializable {
        public String item;
        public String text;
        public String url;
        public String image;
    }

    /**
     * Detail and play settings each carry a pathFix string; detail also has a withTrd flag, as
     * search does.
     */
    public static class DetailEntity implements Serializable {
        public String pathFix;
        public boolean withTrd;
    }

    public static class PlayEntity implements Serializable {
        public String pathFix;
    }

    public static class ExtraEntity implements Serializable {
        public String trdExt;
    }
}
