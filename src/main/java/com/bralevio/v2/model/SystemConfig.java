/*
 * Flat set of public switches, strings and int codes; booleans start false, ints zero and strings
 * null until assigned.
 */
package com.bralevio.v2.model;

public class SystemConfig {
    public boolean showMoreStyle;
    public boolean checkUpdate;
    public boolean checkLiteSource;
    public boolean defaultShowDialog;
    public boolean checkPay;
    public String privacy;
    public String terms;
    public String trdSpider;
    public String spiderUrl;
    public int publicType;
    public String publicName;
    public String publicQrcode;
    public int payType;
    public int spiderVersion;
    public String appLink;
    public String payQrcode;
}
