/*
 * Builds and parses a framed byte protocol used with the BLE UUIDs below, plus hex conversion
 * helpers. getSendData wraps a command byte and payload in the frame layout, and receiver reverses
 * it on incoming chunks, gathering bytes in the static byteList until a whole frame is held.
 * Because byteList persists between calls, a frame may arrive split over several calls, and every
 * caller feeds the same buffer.
 */
package com.bralalor.ble.frame.youth;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HH40Utils {

    /**
     * Bytes of the frame being assembled by receiver; cleared when a frame ends or the start
     * sequence breaks.
     */
    static List<Byte> byteList = new ArrayList<>();
    public static final byte CMD_TRIP_EVENT = 0X02;
    public static final byte CMD_VEHICLE_CYCLE_INFO = 0X03;
    public static final byte CMD_VEHICLE_SETTING = 0X04;
    public static final byte CMD_CALL_VEHICLE = 0X09;
    public static final byte CMD_FAULT_INFO = 0X05;
    public static final byte CMD_VEHICLE_CONFIG_INFO = 0X01;
    public static final byte CMD_KEY_CYCLE_INFO = 0X06;
    public static final byte CMD_CYCLING_RANGE_MODIFY = 0X08;
    public static final byte CMD_OVER_DISTANCE_REMINDER = 0X0A;
    public static final byte CMD_POWER_MODE_MODIFY = 0X07;
    public static final byte CMD_SOS_REMINDER = 0X0B;
    public static final byte CMD_VEHICLE_LOCATION_INFO = 0X0F;
    public static final byte CMD_ELECTRIC_FENCE = 0X12;
    public static final byte CMD_LOCK = 0X11;
    public static final byte CMD_UNIT_SETTING = 0X13;
    public static final byte CMD_SEND_LOCATION = 0X14;
    /**
     * Ble:ECxx:app  <<<--   Ble:ECxx:Dev
     */
    public static final byte CMD_REPLY_FAULT_CODE = (byte) 0X87;//故障代码
    public static final byte CMD_REPLY_POWER_MODE = (byte) 0X87;
    public static final byte CMD_REPLY_CYCLING_RANGE = (byte) 0X88;
    public static final byte CMD_REPLY_CALL_VEHICLE = (byte) 0X89;
    public static final byte CMD_REPLY_OVER_DISTANCE_SETTING = (byte) 0X92;
    public static final byte CMD_REPLY_OVER_DISTANCE = (byte) 0X8A;
    public static final byte CMD_REPLY_SOS = (byte) 0X8B;
    public static final byte CMD_REPLY_GPS = (byte) 0X8F;
    public static final byte CMD_REPLY_LOCK = (byte) 0X91;
    public static final byte CMD_REPLY_UNIT_SETTING = (byte) 0X93;

    public static final String BLE_SPP_Service = "0783b03e-8535-b5a0-7140-a304d2495cb7";
    public static final String BLE_SPP_Write_Characteristic = "0783b03e-8535-b5a0-7140-a304d2495cba";
    public static final String BLE_SPP_Notify_Characteristic = "0783b03e-8535-b5a0-7140-a304d2495cb8";
    public static final String BLE_SPP_AT_Characteristic = "0000fff6-0000-1000-8000-00805f9b34fb";

    /**
     * Bytes outside the payload: two start bytes, command, two length bytes, checksum and end
     * byte.
     */
    private static final int CmdBaseLen = 7;

    public static byte[] getSendData(byte type, byte[] datas) {
        /**
         * 帧格式: 0xAB 0xCD | 命令字 | 数据长度(低位在前,高位固定0x00) | 数据 | 校验和 | 0xCF
         * 校验和: 命令字到数据末尾各字节的累加和取低8位
         */
        byte Start = (byte) 0xAB;
        byte Start2 = (byte) 0xCD;
        // Example: type 0x02 with payload {0x01} gives AB CD 02 01 00 01 04 CF, the checksum being
        // 0x02+0x01+0x00+0x01; a null payload gives a 7-byte frame of length 0.
        int datlen = datas == null ? 0 : datas.length;
        int totallen = CmdBaseLen + datlen;
        byte[] ret = new byte[totallen];
        ret[0] = Start;
        ret[1] = Start2;
        ret[2] = type;
        // Only the low 8 bits of the payload length are stored; the high length byte is always 0.
        ret[3] = (byte) datlen;
        ret[4] = (byte) 0x00;
        if (null != datas) {
            System.arraycopy(datas, 0, ret, 5, datas.length);
        }
        ret[totallen - 1] = (byte) 0xCF;
        // cfCrc skips the last two positions, so neither the end byte nor the empty checksum slot
        // is summed.
        ret[totallen - 2] = (byte) cfCrc(ret);
        return ret;
    }

    private static int cfCrc(byte[] bytes) {
        int sum = 0;
        for (int i = 2; i < bytes.length - 2; i++) {
            sum += bytes[i] & 0xFF;
        }
        return sum & 0xFF;
    }

    /**
     * Sums bytes as signed values and negates a total over 0xFF before keeping the low byte: three
     * 0x7F bytes give 381, then -381, low byte 0x83.
     */
    private static byte sumCheck(byte[] buffer, int len) {
        int i;
        int sum = 0;
        for (i = 0; i < len; i++) {
            sum += buffer[i];
        }
        if (sum > 0xFF) {
            sum = ~sum + 1;
        }
        return (byte) (sum & 0xFF);
    }

    /**
     * @param bytesData 接收数据，剥离多余数据
     * @return 收齐的一帧完整数据，未收齐或帧尾不符时返回null
     */
    static public byte[] receiver(byte[] bytesData) {
        // Bytes before 0xAB are dropped, and a byte other than 0xCD right after 0xAB clears the
        // buffer and is dropped too.
        for (int k = 0; k < bytesData.length; k++) {
            byte aByte = bytesData[k];
            if (byteList.size() == 0 && aByte == (byte) 0xAB) {
                byteList.add(aByte);
            } else if (byteList.size() == 1 && aByte == (byte) 0xCD) {
                byteList.add(aByte);
            } else if (byteList.size() > 1) {
                byteList.add(aByte);
                // The length at indices 3 and 4 is readable from five bytes on; AB CD 02 01 00 01
                // 04 CF has length 1 and completes at 1 + CmdBaseLen = 8 bytes.
                if (byteList.size() >= 5) {
                    short len = getShort(byteList.get(3), byteList.get(4));
                    byte[] bytes = new byte[byteList.size()];
                    for (int i = 0; i < byteList.size(); i++) {
                        bytes[i] = byteList.get(i);
                    }
                    if (len + CmdBaseLen == byteList.size()) {
                        if (byteList.get(byteList.size() - 1) == (byte) 0xCF) {
                            bytes = new byte[byteList.size()];
                            for (int i = 0; i < byteList.size(); i++) {
                                bytes[i] = byteList.get(i);
                            }
                            byteList.clear();
                            // The rest of the input is fed back so a following frame starts
                            // collecting; that call's result is discarded and only this frame
                            // returns.
                            receiver(Arrays.copyOfRange(bytesData, k + 1, bytesData.length));
                            return bytes;
                        } else {
                            // A wrong end byte drops the collected bytes and returns without
                            // scanning the rest of this input.
                            byteList.clear();
                            return null;
                        }
                    }
                }
            } else {
                byteList.clear();
            }
        }
        return null;
    }

    //字节转hex字符串
    public static String getHexString(byte[] bytes) {
        String string = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits and the first is dropped: 0x0A becomes 10a,
            // then 0a.
            string += Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1);
        }
        return string;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(sTemp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    //hex字符串转字节
    public static byte[] getByteArray(String hexString) {
        BigInteger bignum;
        byte[] ret;
        // BigInteger may add a zero sign byte or drop leading zeros, so raw bytes are
        // right-aligned into (length+1)/2 bytes: ff gives raw {00, FF}, then {FF}; 00ff gives {00,
        // FF}.
        bignum = new BigInteger(hexString, 16);
        byte[] raw = bignum.toByteArray();
        ret = new byte[(hexString.length() + 1) / 2];
        int n = Math.min(raw.length, ret.length);
        System.arraycopy(raw, raw.length - n, ret, ret.length - n, n);
        return ret;
    }

    /**
     * Longer values come back unchanged.
     */
    public static String format32Len(String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        while (builder.length() < 32) {
            builder.insert(0, "0");
        }
        return builder.toString();
    }

    /**
     * 两个字节合成short类型，低位在前，高位在后
     */
    public static short getShort(byte b0, byte b1) {
        // Example: b0 0x01, b1 0x01 gives 0x0101, 257; masking b0 keeps a negative low byte from
        // setting high bits.
        return (short) ((((b1) << 8) | b0 & 0xFF));
    }
}
