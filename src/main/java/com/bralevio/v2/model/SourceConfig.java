/*
 * Serializable description of one source: identifiers, display values, URL, parsing and search
 * switches, filter items and a user agent.
 */
package com.bralevio.v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SourceConfig implements Serializable {

    public String source;
    public String name;
    public String cover;
    public String url;
    public String player;
    public String color;
    public String showType;
    public boolean isLite;
    public String sourceType;
    public boolean autoParse;
    /**
     * Gson reads this from "extend" or the shorter "ext", and always writes it back as "extend".
     */
    @SerializedName(value = "extend", alternate = "ext")
    public String extend;
    public boolean searchEnable;
    public List<MediaFilterEntity.FilterItemEntity> filters;
    public String userAgent;

    /**
     * Empty constructor, for building an instance and filling its fields afterwards.
     */
    public SourceConfig(){}

    /**
     * Sets only source and name; every other field stays null or false.
     */
    public SourceConfig(String source, String name) {
        this.source = source;
        this.name = name;
    }
}
