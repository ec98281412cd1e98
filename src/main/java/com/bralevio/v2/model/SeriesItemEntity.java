/*
 * A titled list of MediaItemEntity, serializable together with its items.
 */
package com.bralevio.v2.model;

import java.io.Serializable;
import java.util.List;

public class SeriesItemEntity implements Serializable {
    public String title;
    public List<MediaItemEntity> list;
}
