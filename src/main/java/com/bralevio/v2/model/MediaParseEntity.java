/*
 * Wraps a single url string and holds no other state or logic.
 */
package com.bralevio.v2.model;

public class MediaParseEntity {
    public String url;
}
