/*
 * Carries the token block nested in LoginBean.tokenInfo. Gson fills it from matching keys, and it
 * is Serializable so it travels inside LoginBean.
 */
package com.calnevio.lib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("tokenType")
    public String tokenType;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("scope")
    public String scope;
    @SerializedName("expiresIn")
    public int expiresIn;
}
