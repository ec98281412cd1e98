/*
 * String-only holder for signing values, a timestamp, a nonce, a code URL and order identifiers.
 */
package com.bralevio.v2.model;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    public String signType;
    public String timeStamp;
    public String paySign;
    public String nonceStr;
    public String codeUrl;

    /**
     * "package" is a Java keyword, so Gson maps the JSON key "package" onto packageX.
     */
    @SerializedName(value = "package")
    public String packageX;
    public String orderSn;
    public String payType;
    public String appId;
}
