/*
 * Carries a single int state value and nothing else.
 */
package com.bralevio.v2.model;

public class OrderInfoEntity {
    public int state;
}
