package com.bralalor.ridesync.entity.resp;

/**
 * One vehicle notice setting (alarm type, its threshold and whether it is on), the reply twin of
 * VehicleMsgReq.StateListDTO.
 */
public class VehicleMsg {
    private String type;
    private String threshold;
    private boolean enable;

    public String getType() { return type; }
    public String getThreshold() { return threshold; }
    public boolean isEnable() { return enable; }
}
