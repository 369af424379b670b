/*
 * Holds one message entry decoded from JSON by Gson, with each annotated field bound to the key
 * named in its @SerializedName, plus string constants for message kinds. MessageRecordResp carries
 * a list of these records, and the class is Serializable so a record can be handed on whole.
 */
package com.bralalor.ridesync.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields are public and mutable. A key absent from the JSON leaves the primitives at their
 * defaults (pushTime 0, read false, simExpire and simServiceEnable 0), while the boxed latitude
 * and longitude stay null, so a missing position can be told apart from a zero coordinate.
 */
public class MessageRecord implements Serializable {

    /**
     * Each constant's value equals its own name; compare them with equals, since strings decoded
     * from JSON are distinct objects from these literals.
     */
    public static String EVENT_SHAKE = "EVENT_SHAKE";

    public static String EVENT_OTA_UPGRADE = "EVENT_OTA_UPGRADE";

    public static String EVENT_HIGH_SPEED = "EVENT_HIGH_SPEED";

    public static String EVENT_HIGH_WATER_TEMP = "EVENT_HIGH_WATER_TEMP";
    public static String EVENT_SIM_EXPIRE = "EVENT_SIM_EXPIRE";
    public static String MAP_EXPIRATION = "MAP_EXPIRATION";
    public static String MAP_EXPIRATION_COUNTDOWN_THREE = "MAP_EXPIRATION_COUNTDOWN_THREE";
    public static String MAP_ORDER_PAY_SUCCESS = "MAP_ORDER_PAY_SUCCESS";
    public static String MESSAGE_UNREAD_FEEDBACK = "MESSAGE_UNREAD_FEEDBACK";//意见反馈消息
    public static String UNBIND_APPLICATION_AGREEMENT = "UNBIND_APPLICATION_AGREEMENT";//解绑车辆申请未读消息
    /**
     * 消息记录Id
     */
    @SerializedName(value = "id")
    public String id;

    /**
     * 用户Id
     */
    @SerializedName(value = "userId")
    public String userId;

    /**
     * 车Id
     */
    @SerializedName(value = "vehicleId")
    public String vehicleId;

    @SerializedName(value = "vehicleNickName")
    public String vehicleNickName;
    /**
     * 车Vin
     */
    @SerializedName(value = "vin")
    public String vin;

    /**
     * 车牌号
     */
    @SerializedName(value = "plateNumber")
    public String plateNumber;

    /**
     * 消息类型
     */
    @SerializedName(value = "messageType")
    public String messageType;

    /**
     * 标题
     */
    @SerializedName(value = "title")
    public String title;

    /**
     * 内容
     */
    @SerializedName(value = "content")
    public String content;

    /**
     * 详情
     */
    @SerializedName(value = "detail")
    public String detail;

    /**
     * 推送时间
     */
    @SerializedName(value = "pushTime")
    public long pushTime;

    /**
     * 是否已读 true:已读、false:未读
     */
    @SerializedName(value = "read")
    public boolean read;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    public Double latitude;

    /**
     * 经度
     */
    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("simExpire")
    public int simExpire;

    @SerializedName("simServiceEnable")
    public int simServiceEnable;

    public String type;
}
