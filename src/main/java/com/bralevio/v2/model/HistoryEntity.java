package com.bralevio.v2.model;

import java.io.Serializable;

/**
 * A watched media item: the detail's fields copied by a Gson round trip, plus the episode index and source.
 */
public class HistoryEntity implements Serializable {
    public String name;
    public String image;
    public String score;
    public String actor;
    public String state;
    public String key;
    public String url;
    public String source;
    public String sourceName;
    /**
     * An int, so it stays 0 when the copied data has no index.
     */
    public int playIndex;
}
