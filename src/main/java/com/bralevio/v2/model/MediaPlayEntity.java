/*
 * Serializable play description: one url or a url list, type, header string, js function, a nested
 * MediaFindEntity, a parse list and a source.
 */
package com.bralevio.v2.model;

import java.io.Serializable;
import java.util.List;

public class MediaPlayEntity implements Serializable {
    public String url;
    public List<String> urls;
    public String type;
    public String playHeaders;
    public String jsfun;
    public MediaFindEntity playFind;
    public List<String> paresList;
    public String source;

}
