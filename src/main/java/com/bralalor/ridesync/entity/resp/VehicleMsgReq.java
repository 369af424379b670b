/*
 * Builds a request from a vehicle ID and a list of state entries, each with a type, an enable flag
 * and a threshold string. setStateListDTO appends to the list instead of replacing it, and
 * getStateListDTO returns the entry that was appended last.
 */
package com.bralalor.ridesync.entity.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆消息请求实体，包含车辆ID和状态列表
 */
public class VehicleMsgReq {

    private List<StateListDTO> stateList = new ArrayList<>(); // 状态列表
    private String vehicleId; // 车辆ID


    /**
     * 添加状态
     */
    public void setStateListDTO(StateListDTO stateListBean) {
        stateList.add(stateListBean);
    }

    /**
     * Returns null when the list is empty; otherwise it returns the last element, which after a
     * run of setStateListDTO calls is the most recently added one.
     */
    public StateListDTO getStateListDTO() {
        return stateList.isEmpty() ? null : stateList.get(stateList.size() - 1);
    }

    public List<StateListDTO> getStateList() {
        return stateList;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Stores the caller's list object itself, so later setStateListDTO calls append to that same
     * list.
     */
    public void setStateList(List<StateListDTO> stateList) {
        this.stateList = stateList;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * 状态列表项实体
     */
    public static class StateListDTO {
        private boolean enable; // 是否启用
        private String threshold; // 阈值
        private String type; // 状态类型

        /**
         * Only the type is set here; enable starts as false and threshold as null until their
         * setters are called.
         */
        public StateListDTO(String type) {
            this.type = type;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Returns the same field as isEnable.
         */
        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
