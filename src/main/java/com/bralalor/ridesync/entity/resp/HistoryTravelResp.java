/*
 * A Serializable record for one past ride, with start and end addresses and times, mileage, riding
 * time, top speed, a per-day grouping key and daily total, image and trajectory strings, and
 * counters for acceleration, cornering and braking events. It has no derived values: every field
 * is read and written independently through its getter and setter. Nothing here checks that the
 * times are ordered or that the daily total agrees with the ride mileage. isSelect is a local
 * selection flag that starts false and is not tied to any other field. toString prints the fields
 * for logging.
 */
package com.bralalor.ridesync.entity.resp;

import java.io.Serializable;

public class HistoryTravelResp implements Serializable {

    private String id;
    private String startAddr;
    private String endAddr;
    /**
     * Start and end are stored as separate longs. Duration is not computed from them here and is
     * kept in ridingTime and ridingTimeSeconds instead.
     */
    private long startTime;           //行程开始时间戳
    private long endTime;            //行程结束时间戳
    /**
     * Stored as a double in km, per its comment. No unit conversion happens in this class.
     */
    private double rideMileage;            //行程骑行里程 km
    private double ridingTime;        //行程骑行时长
    private double maxSpeed;          //最大速度
    /**
     * dayTime and dayRideMileage describe the day the ride belongs to and are set independently of
     * this ride's own mileage.
     */
    private String dayTime;           //骑行的行程天
    private double dayRideMileage;         //当天骑行行程公里和
    private String trackThumbnailsUrl;//轨迹缩略图

    /**
     * String fields are wrapped in quotes, so a null address prints as startAddr='null'.
     * ridingTimeSeconds is the one field left out of the output.
     */
    @Override
    public String toString() {
        return "HistoryTravelResp{" +
                "id='" + id + '\'' +
                ", startAddr='" + startAddr + '\'' +
                ", endAddr='" + endAddr + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", rideMileage=" + rideMileage +
                ", ridingTime=" + ridingTime +
                ", maxSpeed=" + maxSpeed +
                ", dayTime='" + dayTime + '\'' +
                ", dayRideMileage=" + dayRideMileage +
                ", trackThumbnailsUrl='" + trackThumbnailsUrl + '\'' +
                ", isSelect=" + isSelect +
                ", accelerationTimes=" + accelerationTimes +
                ", bendingTimes=" + bendingTimes +
                ", brakesTimes=" + brakesTimes +
                ", totalRideMileage=" + totalRideMileage +
                ", trajectory='" + trajectory + '\'' +
                ", virtualTrackImage='" + virtualTrackImage + '\'' +
                ", powerConsumption='" + powerConsumption + '\'' +
                '}';
    }

    /**
     * This flag starts false and only changes through setSelect.
     */
    private boolean isSelect;      //用于轨迹上传选择

    //用于统计动态分析
    private int accelerationTimes;//急加速-多少次
    private int bendingTimes;//过弯-多少次
    private int brakesTimes;//急刹车-多少次
    /**
     * This field is a float, unlike the double mileage fields, so values passed to its setter are
     * limited to float precision.
     */
    private float totalRideMileage;//离家码表的结果，总里程

    /**
     * These strings are kept as they arrive. Nothing in this class parses or decodes them.
     */
    private String trajectory; //历史轨迹 后台返回
    private String virtualTrackImage; //虚拟轨迹
    private String powerConsumption; //分析总能耗

    /**
     * This is separate from the double ridingTime. Neither value is derived from the other here,
     * so they can disagree if only one is set.
     */
    private int ridingTimeSeconds;

    public int getAccelerationTimes() {
        return accelerationTimes;
    }

    public int getBendingTimes() {
        return bendingTimes;
    }

    public int getBrakesTimes() {
        return brakesTimes;
    }

    public double getDayRideMileage() {
        return dayRideMileage;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public String getPowerConsumption() {
        return powerConsumption;
    }

    public double getRideMileage() {
        return rideMileage;
    }

    public double getRidingTime() {
        return ridingTime;
    }

    public int getRidingTimeSeconds() {
        return ridingTimeSeconds;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getTotalRideMileage() {
        return totalRideMileage;
    }

    public String getTrackThumbnailsUrl() {
        return trackThumbnailsUrl;
    }

    public String getTrajectory() {
        return trajectory;
    }

    public String getVirtualTrackImage() {
        return virtualTrackImage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAccelerationTimes(int accelerationTimes) {
        this.accelerationTimes = accelerationTimes;
    }

    public void setBendingTimes(int bendingTimes) {
        this.bendingTimes = bendingTimes;
    }

    public void setBrakesTimes(int brakesTimes) {
        this.brakesTimes = brakesTimes;
    }

    public void setDayRideMileage(double dayRideMileage) {
        this.dayRideMileage = dayRideMileage;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setPowerConsumption(String powerConsumption) {
        this.powerConsumption = powerConsumption;
    }

    public void setRideMileage(double rideMileage) {
        this.rideMileage = rideMileage;
    }

    /**
     * The int overload widens into the same double field, so setRidingTime(90) stores 90.0,
     * exactly as setRidingTime(90.0) would.
     */
    public void setRidingTime(int ridingTime) {
        this.ridingTime = ridingTime;
    }

    public void setRidingTime(double ridingTime) {
        this.ridingTime = ridingTime;
    }

    public void setRidingTimeSeconds(int ridingTimeSeconds) {
        this.ridingTimeSeconds = ridingTimeSeconds;
    }

    /**
     * This only sets the local selection flag and does not affect any other field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A float is required here, so a double argument must be cast by the caller.
     */
    public void setTotalRideMileage(float totalRideMileage) {
        this.totalRideMileage = totalRideMileage;
    }

    public void setTrackThumbnailsUrl(String trackThumbnailsUrl) {
        this.trackThumbnailsUrl = trackThumbnailsUrl;
    }

    public void setTrajectory(String trajectory) {
        this.trajectory = trajectory;
    }

    public void setVirtualTrackImage(String virtualTrackImage) {
        this.virtualTrackImage = virtualTrackImage;
    }
}
