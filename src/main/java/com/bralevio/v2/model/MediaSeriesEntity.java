/*
 * Serializable pair of lists, one of series items and one of media items.
 */
package com.bralevio.v2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaSeriesEntity implements Serializable {

    public List<SeriesItemEntity> series;
    /**
     * Gson fills this field from the JSON key "banner" or, as an alternate, "other", and writes it
     * as "banner".
     */
    @SerializedName(value = "banner", alternate = "other")
    public List<MediaItemEntity> other;
}
