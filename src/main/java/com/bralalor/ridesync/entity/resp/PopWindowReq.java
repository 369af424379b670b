/*
 * Mutable bean describing a pop-up window entry: id, image, display window, forwarding settings,
 * position and status flags. Each is a private field with a plain getter and setter that neither
 * validates nor converts.
 */
package com.bralalor.ridesync.entity.resp;

public class PopWindowReq {
    /**
     * The int fields here default to 0 when never set, so a stored 0 cannot be told apart from an
     * absent value.
     */
    private int ableTakeEffect;
    private int clickCount;
    private int delFlag;
    /**
     * Both display times are kept as raw strings; no parsing and no check that start precedes end
     * happens in this class.
     */
    private String displayEndTime;
    private String displayStartTime;
    /**
     * forward and forwardInfo are stored side by side but nothing here ties one to the other, and
     * setting one never changes the other.
     */
    private int forward;
    private String forwardInfo;
    private String id;
    private String imageUrl;
    private int position;
    private String productType;
    private int status;

    public int getAbleTakeEffect() {
        return this.ableTakeEffect;
    }

    public int getClickCount() {
        return this.clickCount;
    }

    public int getDelFlag() {
        return this.delFlag;
    }

    public String getDisplayEndTime() {
        return this.displayEndTime;
    }

    public String getDisplayStartTime() {
        return this.displayStartTime;
    }

    public int getForward() {
        return this.forward;
    }

    public String getForwardInfo() {
        return this.forwardInfo;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getPosition() {
        return this.position;
    }

    public String getProductType() {
        return this.productType;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAbleTakeEffect(int ableTakeEffect) {
        this.ableTakeEffect = ableTakeEffect;
    }

    /**
     * Overwrites the stored count; there is no increment helper, so a caller tracking clicks must
     * read, add and set the value back itself.
     */
    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDisplayEndTime(String displayEndTime) {
        this.displayEndTime = displayEndTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public void setForward(int forward) {
        this.forward = forward;
    }

    public void setForwardInfo(String forwardInfo) {
        this.forwardInfo = forwardInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
