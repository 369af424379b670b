/*
 * Carries a snapshot of one vehicle's current state (locks, charge, fuel, location, SIM, TBox and
 * sharing fields) and passes it between Android components as a Parcelable. The Parcel constructor
 * reads every field in exactly the order that writeToParcel writes them, so the two must always be
 * changed together. gettBoxState derives a TBox status code from three nullable Boolean flags and
 * stores the result in tBoxState, and that field is also carried in the parcel. Because
 * writeToParcel flattens null Boolean and Long values, a copy rebuilt from a parcel holds false or
 * 0 where the sender held null.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆当前信息响应实体，包含车辆的权限、锁状态、在线状态、TBox状态等信息
 */
public class VehicleNowInfoResp implements Parcelable {

    public String avgRideSpeed; // 平均骑行速度
    public String batteryLockState; // 电池锁状态
    public String bmsSoc; // 电池剩余电量
    public String btMac; // 蓝牙MAC地址
    public String chargeCycle; // 充电周期
    public String chargeState; // 充电状态
    public String colour; // 车辆颜色
    public String deviceState; // 设备状态
    public EncryptInfo encryptInfo; // 加密信息
    public String fireVoltage; // 点火电压
    public String fireVoltageDisplay; // 点火电压显示
    public GeoLocationBean geoLocation; // 地理位置
    public String greenContribution; // 绿色贡献
    public String gsmRxLev; // GSM接收强度
    public String gsmRxLevStr; // GSM接收强度字符串
    public String headLockState; // 头锁状态
    public String hmiBleMac; // HMI蓝牙MAC地址
    public String hmiBrMac; // HMI BR MAC地址
    public String hmiRidableMile; // HMI可骑行里程
    public String iccId; // ICCID
    public boolean isOnline; // 是否在线
    public String kl; // KL
    public String oilLockState; // 油锁状态
    public String powerUseAvg; // 平均功耗
    public int remainingOil; // 剩余油量
    public String remainingOilStr; // 剩余油量字符串
    public String remainingOilDisplay; // 剩余油量显示
    public String rideMileageMonth; // 月骑行里程
    public String ridingTimeMonth; // 月骑行时间
    public String seatLockState; // 座椅锁状态
    public String speed; // 当前速度
    public String totalOilNum; // 总油量
    public String totalRideMile; // 总骑行里程
    public String vcuFirmware; // VCU固件版本
    public boolean vcuLockState; // VCU锁状态
    public String vehicleId; // 车辆ID
    public String vehicleState; // 车辆状态
    public String vehicleTypeImageUrl; // 车辆类型图片URL
    public boolean checkVehicleFunctionSign12; // 检查车辆功能签名12
    public String gsmRxLevStrKey; // GSM接收强度字符串Key
    public String remainingOilDisplayKey; // 剩余油量显示Key
    public String fireVoltageDisplayKey; // 点火电压显示Key
    public VirtualMapData virtualMapData; // 虚拟地图数据
    public String simRemainingDays; // SIM卡剩余天数
    public String simExpire; // SIM卡到期时间
    public int simServiceEnable; // SIM卡服务是否启用
    public String zeroPointMapUrl; // 零点地图URL
    public boolean supportRemoteUnlock; // 是否支持远程解锁
    public String assistantPic; // 助手图片
    public String backgroundColor; // 背景颜色
    public String backgroundPic; // 背景图片
    public boolean oilUseAvgFlag; // 是否显示平均油耗
    public String pinSetState; // PIN设置状态
    public int typeOfProduct; // 产品类型
    public String typeOfVehicle; // 车辆类型
    /**
     * A null value makes gettBoxState return 0 without looking at the other two TBox flags. After
     * a parcel round trip this field is never null.
     */
    public Boolean tboxIsActive; // TBox是否激活
    public Boolean tboxIsBlank; // TBox是否为空
    public Boolean tboxIsSupportedDisplay; // TBox是否支持显示
    /**
     * Holds the last code that gettBoxState stored. It starts at 0 and changes only there or in
     * the Parcel constructor.
     */
    private int tBoxState = 0; // TBox状态
    public Boolean hmiRideMileFunctionSwitch; // HMI骑行里程功能开关
    public String qrInf; // 二维码信息
    public Boolean motoPlay; // 是否支持MotoPlay
    public String motoPlayType; // MotoPlay类型
    public String shareStatus;//分享状态
    public String shareUserName;//分享用户名
    public int hasPermanent;//是否分享具备永久权限
    /**
     * Boxed so that it can be null, but a parcel carries null as 0, so a receiver cannot tell a
     * missing value from a real 0.
     */
    public Long shareEndDate;//分享到期时间,时间戳
    public Long shareRemainingTime;//分享获取到期，剩余时间

    /**
     * Delegates to gettBoxState, so each call recomputes the code from the current flags and
     * overwrites tBoxState.
     */
    public int getTBoxState() {
        return gettBoxState();
    }

    // 获取TBox状态
    public int gettBoxState() {
        // Only a null tboxIsActive returns 0 without touching the cached field. A null
        // tboxIsBlank or tboxIsSupportedDisplay counts as false.
        if (tboxIsActive == null) {
            return 0;
        }
        // A blank TBox takes priority over the active flag: blank true with display support true
        // gives 1, and blank true with display support false or null gives 2, whatever
        // tboxIsActive holds.
        if (Boolean.TRUE.equals(tboxIsBlank)) {
            tBoxState = 2;
            if (Boolean.TRUE.equals(tboxIsSupportedDisplay)) {
                tBoxState = 1;
            }
        } else {
            // Reached when tboxIsBlank is false or null. Active true gives 0 and active false
            // gives 2, so an active TBox that is not blank and a null tboxIsActive both return 0.
            if (tboxIsActive) {
                tBoxState = 0;
            } else {
                tBoxState = 2;
            }
        }
        return tBoxState;
    }


    // Parcel构造方法
    protected VehicleNowInfoResp(Parcel in) {
        avgRideSpeed = in.readString();
        batteryLockState = in.readString();
        bmsSoc = in.readString();
        btMac = in.readString();
        chargeCycle = in.readString();
        chargeState = in.readString();
        colour = in.readString();
        deviceState = in.readString();
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found. This only works while the matching writeParcelable call sits at the same position
        // in writeToParcel.
        encryptInfo = in.readParcelable(EncryptInfo.class.getClassLoader());
        fireVoltage = in.readString();
        fireVoltageDisplay = in.readString();
        geoLocation = in.readParcelable(GeoLocationBean.class.getClassLoader());
        greenContribution = in.readString();
        gsmRxLev = in.readString();
        gsmRxLevStr = in.readString();
        headLockState = in.readString();
        hmiBleMac = in.readString();
        hmiBrMac = in.readString();
        hmiRidableMile = in.readString();
        iccId = in.readString();
        // Each boolean takes one byte in the stream, and any nonzero byte reads back as true.
        isOnline = in.readByte() != 0;
        kl = in.readString();
        oilLockState = in.readString();
        powerUseAvg = in.readString();
        remainingOil = in.readInt();
        remainingOilStr = in.readString();
        remainingOilDisplay = in.readString();
        rideMileageMonth = in.readString();
        ridingTimeMonth = in.readString();
        seatLockState = in.readString();
        speed = in.readString();
        totalOilNum = in.readString();
        totalRideMile = in.readString();
        vcuFirmware = in.readString();
        vcuLockState = in.readByte() != 0;
        vehicleId = in.readString();
        vehicleState = in.readString();
        vehicleTypeImageUrl = in.readString();
        checkVehicleFunctionSign12 = in.readByte() != 0;
        gsmRxLevStrKey = in.readString();
        remainingOilDisplayKey = in.readString();
        fireVoltageDisplayKey = in.readString();
        virtualMapData = in.readParcelable(VirtualMapData.class.getClassLoader());
        simRemainingDays = in.readString();
        simExpire = in.readString();
        simServiceEnable = in.readInt();
        zeroPointMapUrl = in.readString();
        supportRemoteUnlock = in.readByte() != 0;
        assistantPic = in.readString();
        backgroundColor = in.readString();
        backgroundPic = in.readString();
        oilUseAvgFlag = in.readByte() != 0;
        pinSetState = in.readString();
        typeOfProduct = in.readInt();
        typeOfVehicle = in.readString();
        // These Boolean wrappers are rebuilt from bytes, so they are never null here even when the
        // sender's value was null. As a result, gettBoxState on a copy never takes its null
        // shortcut.
        tboxIsActive = in.readByte() != 0;
        tboxIsBlank = in.readByte() != 0;
        tboxIsSupportedDisplay = in.readByte() != 0;
        // The cached code is restored exactly as it was written, but the next gettBoxState call
        // recomputes it from the three flags above.
        tBoxState = in.readInt();
        hmiRideMileFunctionSwitch = in.readByte() != 0;
        qrInf = in.readString();
        motoPlay = in.readByte() != 0;
        motoPlayType = in.readString();
        shareStatus = in.readString();
        shareUserName = in.readString();
        hasPermanent = in.readInt();
        // readLong returns a primitive that is then boxed, so a null value on the sending side
        // arrives here as 0.
        shareEndDate = in.readLong();
        shareRemainingTime = in.readLong();
    }

    /**
     * Parcel 写入方法
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The constructor reads by position, so
        // adding, removing or reordering a write without the matching read shifts every later
        // field.
        dest.writeString(avgRideSpeed);
        dest.writeString(batteryLockState);
        dest.writeString(bmsSoc);
        dest.writeString(btMac);
        dest.writeString(chargeCycle);
        dest.writeString(chargeState);
        dest.writeString(colour);
        dest.writeString(deviceState);
        // writeParcelable writes the class name ahead of the object's data, so a null encryptInfo,
        // geoLocation or virtualMapData is also written and reads back as null.
        dest.writeParcelable(encryptInfo, flags);
        dest.writeString(fireVoltage);
        dest.writeString(fireVoltageDisplay);
        dest.writeParcelable(geoLocation, flags);
        dest.writeString(greenContribution);
        dest.writeString(gsmRxLev);
        dest.writeString(gsmRxLevStr);
        dest.writeString(headLockState);
        dest.writeString(hmiBleMac);
        dest.writeString(hmiBrMac);
        dest.writeString(hmiRidableMile);
        dest.writeString(iccId);
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(kl);
        dest.writeString(oilLockState);
        dest.writeString(powerUseAvg);
        dest.writeInt(remainingOil);
        dest.writeString(remainingOilStr);
        dest.writeString(remainingOilDisplay);
        dest.writeString(rideMileageMonth);
        dest.writeString(ridingTimeMonth);
        dest.writeString(seatLockState);
        dest.writeString(speed);
        dest.writeString(totalOilNum);
        dest.writeString(totalRideMile);
        dest.writeString(vcuFirmware);
        dest.writeByte((byte) (vcuLockState ? 1 : 0));
        dest.writeString(vehicleId);
        dest.writeString(vehicleState);
        dest.writeString(vehicleTypeImageUrl);
        dest.writeByte((byte) (checkVehicleFunctionSign12 ? 1 : 0));
        dest.writeString(gsmRxLevStrKey);
        dest.writeString(remainingOilDisplayKey);
        dest.writeString(fireVoltageDisplayKey);
        dest.writeParcelable(virtualMapData, flags);
        dest.writeString(simRemainingDays);
        dest.writeString(simExpire);
        dest.writeInt(simServiceEnable);
        dest.writeString(zeroPointMapUrl);
        dest.writeByte((byte) (supportRemoteUnlock ? 1 : 0));
        dest.writeString(assistantPic);
        dest.writeString(backgroundColor);
        dest.writeString(backgroundPic);
        dest.writeByte((byte) (oilUseAvgFlag ? 1 : 0));
        dest.writeString(pinSetState);
        dest.writeInt(typeOfProduct);
        dest.writeString(typeOfVehicle);
        // A null Boolean here is written as false and a null Long share field as 0, keeping the
        // byte layout that stored copies use.
        dest.writeByte((byte) (Boolean.TRUE.equals(tboxIsActive) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(tboxIsBlank) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(tboxIsSupportedDisplay) ? 1 : 0));
        // Writes the cached code as it stands, without calling gettBoxState, so it holds whatever
        // the last call stored, or 0 if nothing has been stored.
        dest.writeInt(tBoxState);
        dest.writeByte((byte) (Boolean.TRUE.equals(hmiRideMileFunctionSwitch) ? 1 : 0));
        dest.writeString(qrInf);
        dest.writeByte((byte) (Boolean.TRUE.equals(motoPlay) ? 1 : 0));
        dest.writeString(motoPlayType);
        dest.writeString(shareStatus);
        dest.writeString(shareUserName);
        dest.writeInt(hasPermanent);
        dest.writeLong(shareEndDate != null ? shareEndDate : 0L);
        dest.writeLong(shareRemainingTime != null ? shareRemainingTime : 0L);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Parcelable 创建器
     */
    public static final Creator<VehicleNowInfoResp> CREATOR = new Creator<VehicleNowInfoResp>() {
        @Override
        public VehicleNowInfoResp createFromParcel(Parcel in) {
            return new VehicleNowInfoResp(in);
        }

        @Override
        public VehicleNowInfoResp[] newArray(int size) {
            return new VehicleNowInfoResp[size];
        }
    };
}
