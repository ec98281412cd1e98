/*
 * Mutable holder of public fields with no behaviour; strings stay null and the int fields zero
 * until assigned.
 */
package com.bralevio.v2.model;

public class AdEntity {

    public String title;
    public String image;
    public String content;
    public String display;
    public String action;
    public int duration;
    public String  type;
    public String target;
    public String textLeft;
    public String textRight;
    public int  flag;
    public String createTime;
}
