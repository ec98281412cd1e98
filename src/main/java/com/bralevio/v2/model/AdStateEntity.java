/*
 * Holds a boolean status, several strings and an AppUpdateEntity reference, all public and null or
 * false until assigned.
 */
package com.bralevio.v2.model;

public class AdStateEntity {
    public boolean status;
    public String scene;
    public String scheme;
    public String webUrl;
    public String image;
    public String showTxt;
    public AppUpdateEntity appUpdate;

}
