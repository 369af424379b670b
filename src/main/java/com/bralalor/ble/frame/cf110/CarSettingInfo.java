/*
 * Fixed 26-byte little-endian setting record: two doubles, a float, a 2-byte value and four single
 * bytes. update fills the fields from bytes, and toBytes writes them back at the same offsets. The
 * two methods must change together or values land in the wrong places.
 */
package com.bralalor.ble.frame.cf110;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.Serializable;

/**
 * 字段按 lat、lng、speed、radius、alarmT、stopT、runT、rOnOffState 的顺序编码，注意先后顺序
 */
public class CarSettingInfo implements Serializable {
    private static final int DataSize = 26;
    public double lat;
    public double lng;
    public float speed;
    public int radius;
    public int alarmT;
    public int stopT;
    public int runT;
    public int rOnOffState;

    /**
     * Reads from offset 0 of the characteristic's current value.
     */
    void update(BluetoothGattCharacteristic characteristic) {
        byte[] values = characteristic.getValue();
        update(values, 0);
    }

    void update(byte[] values, int offset) {
        // Any exception, such as an array that is too short, is printed. Fields read before the
        // failure keep their new values and the rest keep their old ones.
        try {
            lat = CommonTool.bytes2Double(values, offset);
            lng = CommonTool.bytes2Double(values, offset + 8);
            speed = CommonTool.bytes2Float(values, offset + 16);
            // Only two bytes are kept, so a radius outside 0 to 65535 does not survive toBytes
            // then update. For example, 70000 comes back as 4464.
            radius = CommonTool.bytes2Int(values, offset + 20);
            alarmT = values[offset + 22] & 0xff;
            stopT = values[offset + 23] & 0xff;
            runT = values[offset + 24] & 0xff;
            rOnOffState = values[offset + 25] &0xff;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] toBytes() {
        byte[] buf = new byte[DataSize];
        CommonTool.double2bytes(lat, buf, 0);
        CommonTool.double2bytes(lng, buf, 8);
        CommonTool.float2bytes(speed, buf, 16);
        CommonTool.int2bytes(radius, buf, 20);
        // Single-byte fields keep only their low eight bits, so 300 is stored as 44.
        buf[22] = (byte) alarmT;
        buf[23] = (byte) stopT;
        buf[24] = (byte) runT;
        buf[25] = (byte)rOnOffState;
        return buf;
    }

    @Override
    public String toString() {
        return "CarSettingInfo{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", speed=" + speed +
                ", radius=" + radius +
                ", alarmT=" + alarmT +
                ", stopT=" + stopT +
                ", runT=" + runT +
                ", rOnOffState=" + rOnOffState +
                '}';
    }
}
