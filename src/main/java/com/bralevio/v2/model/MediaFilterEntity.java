/*
 * Filter choices of a media list in five lists (type, classify, area, year, sort), each entry an
 * id, a display name and a filter string. The nested class is Serializable so the whole object
 * serializes.
 */
package com.bralevio.v2.model;

import java.io.Serializable;
import java.util.List;

public class MediaFilterEntity implements Serializable {
    public List<FilterItemEntity> type;
    public List<FilterItemEntity> classify;
    public List<FilterItemEntity> area;
    public List<FilterItemEntity> year;
    public List<FilterItemEntity> sort;

    public static class FilterItemEntity implements Serializable {
        public String id;
        public String name;
        public String filter;
    }
}
