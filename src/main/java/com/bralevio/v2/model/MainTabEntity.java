/*
 * Describes one main tab by an int type, a display name and an int icon id, all set in the
 * constructor.
 */
package com.bralevio.v2.model;

public class MainTabEntity {
    public int type;
    public String name;
    public int iconId;

    public MainTabEntity(int type, String name, int iconId) {
        this.type = type;
        this.name = name;
        this.iconId = iconId;
    }
}
