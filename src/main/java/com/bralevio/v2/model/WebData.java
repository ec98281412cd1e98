/*
 * Serves only to hold SearchData, which pairs a source with a search key.
 */
package com.bralevio.v2.model;

public class WebData {

    public static class SearchData {
        public String source;
        public String key;
    }
}
