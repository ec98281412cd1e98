/*
 * Holds a spider name, a URL, a config string and a version number.
 */
package com.bralevio.v2.model;

public class SpiderEntity {
    public String trdSpider;
    public String url;
    /**
     * Starts as an empty string rather than null.
     */
    public String config="";
    public int version;
}
