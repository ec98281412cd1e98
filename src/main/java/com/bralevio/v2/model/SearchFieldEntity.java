/*
 * Holds a single key string, with no behaviour.
 */
package com.bralevio.v2.model;

public class SearchFieldEntity {
    public String key;
}
