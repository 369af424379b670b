/*
 * Holds one vehicle feature entry with its name, icon resource, type label, note flag, position
 * and a list of VehicleFunResp children, and passes it between Android components as a Parcelable.
 * compareTo orders entries by position, so sorting a list of them puts entries in ascending
 * position. The child list is created empty by the no-argument constructor and grows only through
 * addChildFun. writeToParcel and the Parcel constructor handle the fields in the same order and
 * must be changed together.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 车辆功能项实体，包含功能名称、类型、子功能等信息
 */
public class VehicleFunc implements Parcelable, Comparable<VehicleFunc> {
    /**
     * Fixed label strings that callers can store with setType and compare against getType; this
     * class never reads them itself.
     */
    public static final String TYPE_ANTI_THEFT = "防盗锁车"; // 防盗锁车功能类型
    public final static String TYPE_LOCK = "一键解锁"; // 一键解锁功能类型
    public final static String TYPE_OTH_LOCK = "其他锁"; // 其他锁功能类型
    public final static String TYPE_POWER_ON = "上下电"; // 上下电功能类型
    public final static String TYPE_SET = "车辆设置"; // 车辆设置功能类型
    public final static String TYPE_OTA = "OTA"; // OTA升级功能类型
    public final static String TYPE_MOTO_PLAY = "MOTOPLAY"; // MotoPlay功能类型
    public final static String TYPE_REMOTE_UNLOCK = "远程解锁-踏板"; // 远程解锁功能类型
    public final static String TYPE_SEARCH = "一键寻车"; // 一键寻车功能类型
    public final static String TYPE_VEHICLE_PHY = "车辆体检"; // 车辆体检功能类型
    private String name; // 功能名称
    public int resId = 0; // 功能图标资源ID
    private String type = ""; // 功能类型
    /**
     * Created empty by the no-argument constructor, so addChildFun can append without a null
     * check. getFuns returns this same list object, so changes made through it also show up here
     * and in the next parcel write.
     */
    private ArrayList<VehicleFunResp> funcs; // 子功能列表
    private boolean isShowNote = false; // 是否显示备注
    private int position; // 功能位置
    public int carFinding = 0; // 寻车状态

    /**
     * 构造方法
     */
    public VehicleFunc() {
        funcs = new ArrayList<>();
    }

    /**
     * Parcel 构造方法
     */
    protected VehicleFunc(Parcel in) {
        name = in.readString();
        resId = in.readInt();
        type = in.readString();
        // Read at the same point where writeToParcel called writeTypedList, and each child is
        // rebuilt through its own CREATOR.
        funcs = in.createTypedArrayList(VehicleFunResp.CREATOR);
        isShowNote = in.readByte() != 0;
        position = in.readInt();
        carFinding = in.readInt();
    }

    /**
     * 添加子功能
     */
    public void addChildFun(VehicleFunResp vehicleFunResp) {
        funcs.add(vehicleFunResp);
    }

    /**
     * 排序比较方法
     */
    @Override
    public int compareTo(VehicleFunc vehicleFunc) {
        // Sorts in ascending position order: an entry at position 3 compared with one at 1 returns
        // 1 and sorts after it. Equal positions return 0, so the relative order of those entries
        // depends on the sort that is used.
        if (this.position > vehicleFunc.position) {
            return 1;
        } else if (this.position < vehicleFunc.position) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Parcel 写入方法
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(resId);
        dest.writeString(type);
        dest.writeTypedList(funcs);
        // The boolean is written as one byte, 1 or 0, which the Parcel constructor turns back into
        // a boolean with readByte() != 0.
        dest.writeByte((byte) (isShowNote ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(carFinding);
    }

    /**
     * Parcelable 创建器
     */
    public static final Creator<VehicleFunc> CREATOR = new Creator<VehicleFunc>() {
        @Override
        public VehicleFunc createFromParcel(Parcel in) {
            return new VehicleFunc(in);
        }

        @Override
        public VehicleFunc[] newArray(int size) {
            return new VehicleFunc[size];
        }
    };

    /**
     * toString 方法
     */
    @Override
    public String toString() {
        return "VehicleFunc{" +
                "name='" + name + '\'' +
                ", resId=" + resId +
                ", type='" + type + '\'' +
                ", funcs=" + funcs +
                ", isShowNote=" + isShowNote +
                ", position=" + position +
                ", carFinding=" + carFinding +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCarFinding() {
        return carFinding;
    }

    public ArrayList<VehicleFunResp> getFuns() {
        return funcs;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isShowNote() {
        return isShowNote;
    }

    public void setCarFinding(int carFinding) {
        this.carFinding = carFinding;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowNote(boolean showNote) {
        isShowNote = showNote;
    }

    public void setType(String type) {
        this.type = type;
    }
}
