/*
 * Serializable holder of three strings, parse, url and element, with no logic.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class MediaFindEntity implements Serializable {
    public String parse;
    public String url;
    public String element;
}
