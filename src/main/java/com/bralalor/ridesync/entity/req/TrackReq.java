/*
 * A tracking request carrying an event id, a uuid and a param string. The three constructors fill
 * in progressively more fields, so uuid and param stay null unless set.
 */
package com.bralalor.ridesync.entity.req;

public class TrackReq {
    /**
     * eventId : 99
     * uuid : smile
     * param : {}
     */

    private int eventId;
    private String uuid;
    /**
     * param is held as a plain String. Nothing in this class builds or parses it.
     */
    private String param;

    public TrackReq() {
    }

    public TrackReq(int eventId) {
        this.eventId = eventId;
    }

    public TrackReq(int eventId, String uuid) {
        this.eventId = eventId;
        this.uuid = uuid;
    }

    public int getEventId() {
        return eventId;
    }

    public String getParam() {
        return param;
    }

    public String getUuid() {
        return uuid;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
