/*
 * Aggregate of a version number, a search URL, two single source entries and lists of sites,
 * parses and string flags.
 */
package com.bralevio.v2.model;

import java.util.ArrayList;
import java.util.List;

public class MainSiteEntity {
    public int version;
    public String searchUrl;
    public SourceConfig suggest;
    public SourceDefine zmSearch;
    /**
     * The four lists start empty rather than null, so callers can iterate or add directly unless a
     * list is later reassigned.
     */
    public List<SourceConfig> sites = new ArrayList<>();
    public List<ParseEntity> parses = new ArrayList<>();
    public List<String> officialFlags = new ArrayList<>();
    public List<String> ads = new ArrayList<>();
}
