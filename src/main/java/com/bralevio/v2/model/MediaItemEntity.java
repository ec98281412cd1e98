/*
 * One media entry of a list: name, image, url, source, actor, score and state strings, with no
 * logic.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class MediaItemEntity implements Serializable {
    public String name;
    public String image;
    public String url;
    public String source;
    public String actor;
    public String score;
    public String state;
}
