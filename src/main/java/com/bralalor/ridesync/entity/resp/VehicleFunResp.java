/*
 * Describes one vehicle function entry: an id, a name, a description, sign, checked and type ints,
 * and an optional FunctionSubItem. It is Parcelable. writeToParcel fixes the field order, and both
 * readFromParcel and the Parcel constructor read in that same order: readFromParcel refills an
 * existing object, while the constructor, reached through CREATOR, builds a new one. The public
 * int constants assign the values 0 through 5 to named functions.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleFunResp implements Parcelable {

    /**
     * 使用车辆
     */
    public static final int USE_CAR = 0;

    /**
     * 车况检查
     */
    public static final int VEHICLE_CHECK = 1;

    /**
     * 解锁
     */
    public static final int UNLOCK = 2;

    /**
     * 车辆设置
     */
    public static final int VEHICLE_SET = 3;

    public static final int MING_DI_SHUANG_SHAN = 4;

    /**
     * 车辆共享
     */
    public static final int VEHICLE_SHARE = 5;

    private int id;
    private String name;
    /**
     * description has no getter or setter; within this class it is set only by the two parcel
     * readers.
     */
    private String description;
    private int sign;
    /**
     * checked is an int, not a boolean, and this class does not define which values mean selected.
     */
    private int checked;
    private int type;
    private FunctionSubItem functionSubItem;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.sign);
        dest.writeInt(this.checked);
        dest.writeInt(this.type);
        // writeParcelable records the object's class name before its data, so a null
        // functionSubItem is written as a null marker and reads back as null.
        dest.writeParcelable(this.functionSubItem, flags);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.description = source.readString();
        this.sign = source.readInt();
        this.checked = source.readInt();
        this.type = source.readInt();
        // FunctionSubItem's class loader lets readParcelable load that class and find its CREATOR.
        this.functionSubItem = source.readParcelable(FunctionSubItem.class.getClassLoader());
    }

    public VehicleFunResp() {
    }

    /**
     * Must mirror writeToParcel exactly, as readFromParcel does; changing one of the three methods
     * without the other two shifts every later read.
     */
    protected VehicleFunResp(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.sign = in.readInt();
        this.checked = in.readInt();
        this.type = in.readInt();
        this.functionSubItem = in.readParcelable(FunctionSubItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<VehicleFunResp> CREATOR = new Parcelable.Creator<VehicleFunResp>() {
        @Override
        public VehicleFunResp createFromParcel(Parcel source) {
            return new VehicleFunResp(source);
        }

        @Override
        public VehicleFunResp[] newArray(int size) {
            return new VehicleFunResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public FunctionSubItem getFunctionSubItem() {
        return functionSubItem;
    }

    public void setFunctionSubItem(FunctionSubItem functionSubItem) {
        this.functionSubItem = functionSubItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
