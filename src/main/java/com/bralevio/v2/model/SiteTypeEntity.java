package com.bralevio.v2.model;

import java.util.List;

/**
 * Entry with a type code, text, a list of AdEntity and one SourceConfig.
 */
public class SiteTypeEntity {

    public String text;
    public int type;
    public boolean fillData;
    public List<AdEntity> list;
    public SourceConfig data;

    /**
     * The only constructor takes the type; every other field starts null or false.
     */
    public SiteTypeEntity(int type) {
        this.type = type;
    }
}
