/*
 * One search hit of a source: source id and name, plus the media name, url and image.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class SourceSearchEntity implements Serializable {
    public String source;
    public String sourceName;
    public String name;
    public String url;
    public String image;
}
