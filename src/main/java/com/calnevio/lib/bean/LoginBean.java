/*
 * Holds the user record inside a login response. Gson fills each field from the JSON key named in
 * its @SerializedName. The class is Serializable so LoginResp can write it into a Parcel.
 * cancelStatus is compared against the three ACCOUNT_STATU_* ints. Flags such as isVip, hasOldUser
 * and noticeEnabled are ints rather than booleans, and tokenInfo carries the nested credential
 * block.
 */
package com.calnevio.lib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * An explicit version id pins the Java serialization form that LoginResp uses when it writes
     * this object into a Parcel.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 账号可用
     */
    public static int ACCOUNT_STATU_NORMAL = 0;
    /**
     * 账号申请注销
     */
    public static int ACCOUNT_STATU_APPLY_CANCEL = 1;
    /**
     * 账号已注销
     * 注销完成，需要重新注册账号
     */
    public static int ACCOUNT_STATU_DESTROY = 2;

    @SerializedName(value = "hasOldUser")
    public int hasOldUser;

    @SerializedName("isVip")
    public int isVip;

    /**
     * 迁移提醒: 0-不提示迁移 1-显示提醒迁移
     */
    @SerializedName("migratePopType")
    public int migratePopType;

    /**
     * 注销状态: 0-可用 1-申请注销 2-已注销（完成注销, 需要注册新账号）
     */
    @SerializedName("cancelStatus")
    public int cancelStatus;

    @SerializedName("userId")
    public String userId;
    /**
     * Gson leaves absent fields at their defaults, so this is null when the response has no
     * tokenInfo key.
     */
    @SerializedName("tokenInfo")
    public com.calnevio.lib.bean.TokenInfoBean tokenInfo;

    @SerializedName("phone")
    public String phone;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("email")
    public String email;
    @SerializedName("realName")
    public String realName;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("photo")
    public String photo;
    @SerializedName("gender")
    public int gender;
    @SerializedName("birthday")
    public long birthday;
    @SerializedName("region")
    public String region;
    @SerializedName("googleMapEnable")
    public boolean googleMapEnable;
    @SerializedName("lastLogin")
    public long lastLogin;
    @SerializedName(value = "areaNo")
    public String areaNo;
    @SerializedName("noticeEnabled")
    public int noticeEnabled;
}
