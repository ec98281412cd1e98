/*
 * Serializable record of an app update notice: version code and name, forced and action flags, two
 * side texts, title, content and download address, with no logic.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class AppUpdateEntity implements Serializable {
    public int updateType;
    public int versionCode;
    public String versionName;
    public int forceUpdate;
    public int actionFlag;
    public String leftText;
    public String rightText;
    public String title;
    public String content;
    public String downloadUrl;
}
