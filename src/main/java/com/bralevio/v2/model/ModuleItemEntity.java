package com.bralevio.v2.model;

import java.util.List;

/**
 * Holds a type code, a text, and either a list or a single MediaItemEntity.
 */
public class ModuleItemEntity {

    public int type;
    public String text;
    public boolean fillData;
    public List<MediaItemEntity> list;
    public MediaItemEntity data;
    /**
     * Both flags default to true, unlike fillData, which defaults to false.
     */
    public boolean canToLeft = true;
    public boolean canToRight = true;
}
