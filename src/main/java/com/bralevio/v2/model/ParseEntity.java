/*
 * Serializable pair of an int type and a url string, with no logic.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class ParseEntity implements Serializable {
    public int type;
    public String url;
}
