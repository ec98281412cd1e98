/*
 * Serializable detail of one media item: descriptive strings, a list of related items (like),
 * titled play groups (playList) and a flat play list (play). Every nested type is Serializable
 * too, because Java serialization of the whole object fails on any field value that is not.
 */
package com.bralevio.v2.model;

import java.io.Serializable;
import java.util.List;

public class MediaDetailEntity implements Serializable {
    public String name;
    public String score;
    public String html;
    public String type;
    public String area;
    public String year;
    public String state;
    public String direct;
    public String actor;
    public String desc;
    public String key;
    public String url;
    public String image;
    public List<MediaItemEntity> like;
    public List<PlayListEntity> playList;
    public List<PlayItemEntity> play;
    public String source;

    /**
     * A titled group of play entries.
     */
    public static class PlayListEntity implements Serializable {
        public String text;
        public List<PlayItemEntity> list;
    }

    /**
     * One playable entry: its label, its address and the source it belongs to.
     */
    public static class PlayItemEntity implements Serializable {
        public String text;
        public String url;
        public String source;
    }
}
