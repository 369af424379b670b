/*
 * Top-level result of a whole-vehicle check: a fault list, an abnormal count, a score deduction
 * and a list of VehicleCheckUpSystemListBean parts, which can nest further.
 */
package com.bralalor.ridesync.entity.resp;

import java.util.List;

/**
 * @Des: 全车检查父级数据
 */
public class VehicleCheckUpItem {


    /**
     * Status codes are kept as the strings "0" and "1", so compare them with equals against string
     * fields.
     */
    public final static String NORMAL = "0";
    public final static String ERROR = "1";


    private List<InspectErrorInfo> errorList;//故障列表
    /**
     * abnormalCount and deductScore are stored as given and not derived from errorList or
     * partList, so they can disagree with the lists' contents.
     */
    private int abnormalCount;//异常数量
    private int deductScore;//扣除分数
    private List<VehicleCheckUpSystemListBean> partList;//详情列表

    public List<InspectErrorInfo> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<InspectErrorInfo> errorList) {
        this.errorList = errorList;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public int getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(int deductScore) {
        this.deductScore = deductScore;
    }

    public List<VehicleCheckUpSystemListBean> getPartList() {
        return partList;
    }

    public void setPartList(List<VehicleCheckUpSystemListBean> partList) {
        this.partList = partList;
    }


}
