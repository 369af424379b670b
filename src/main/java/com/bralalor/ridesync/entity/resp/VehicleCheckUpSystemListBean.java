/*
 * One node in a check-up tree: a named part with state, advice, a fault list and child parts of
 * the same type, plus two UI flags for selection and grouping. Parceling recurses through
 * partList. writeTypedList writes each child with its own writeToParcel, and the constructor
 * rebuilds the children through this class's CREATOR, so write and read order must stay identical
 * at every level.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VehicleCheckUpSystemListBean implements Parcelable {

    private String state;
    private String advise;
    private String name;
    private String id;
    private List<VehicleCheckUpSystemListBean> partList;//二级详情列表
    private List<InspectErrorInfo> faultList;//故障列表
    private boolean isCheckUp;//是否选中
    private boolean isGrpItem;//是否为分组项

    /**
     * The only constructor takes a Parcel, so outside this package and subclasses instances come
     * from CREATOR.
     */
    protected VehicleCheckUpSystemListBean(Parcel in) {
        state = in.readString();
        advise = in.readString();
        name = in.readString();
        id = in.readString();
        // createTypedArrayList returns null when a null list was written, so partList and
        // faultList keep the difference between null and empty across a round trip.
        partList = in.createTypedArrayList(VehicleCheckUpSystemListBean.CREATOR);
        // InspectErrorInfo must be Parcelable with its own CREATOR for this read and the matching
        // writeTypedList to compile.
        faultList = in.createTypedArrayList(InspectErrorInfo.CREATOR);
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        isCheckUp = in.readByte() != 0;
        isGrpItem = in.readByte() != 0;
    }

    public static final Creator<VehicleCheckUpSystemListBean> CREATOR = new Creator<VehicleCheckUpSystemListBean>() {
        @Override
        public VehicleCheckUpSystemListBean createFromParcel(Parcel in) {
            return new VehicleCheckUpSystemListBean(in);
        }

        @Override
        public VehicleCheckUpSystemListBean[] newArray(int size) {
            return new VehicleCheckUpSystemListBean[size];
        }
    };

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdvise() {
        return advise;
    }

    public void setAdvise(String advise) {
        this.advise = advise;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<VehicleCheckUpSystemListBean> getPartList() {
        return partList;
    }

    public void setPartList(List<VehicleCheckUpSystemListBean> partList) {
        this.partList = partList;
    }

    public boolean isCheckUp() {
        return isCheckUp;
    }

    /**
     * Returns the same field as isCheckUp; the two accessors are interchangeable.
     */
    public boolean getCheckUp() {
        return isCheckUp;
    }

    public void setCheckUp(boolean checkUp) {
        this.isCheckUp = checkUp;
    }

    public boolean isGrpItem() {
        return isGrpItem;
    }

    public void setGrpItem(boolean grpItem) {
        isGrpItem = grpItem;
    }

    public List<InspectErrorInfo> getFaultList() {
        return faultList;
    }

    public void setFaultList(List<InspectErrorInfo> faultList) {
        this.faultList = faultList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(advise);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeTypedList(partList);
        dest.writeTypedList(faultList);
        dest.writeByte((byte) (isCheckUp ? 1 : 0));
        dest.writeByte((byte) (isGrpItem ? 1 : 0));
    }
}
