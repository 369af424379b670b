package com.bralalor.ble.frame.cf110;

/**
 * 0x0F
 * V+major version +分割+minor version+分割+model +日+年+月+verIndex
 * major version：字符0~9 + 字母A~Z
 * minor version：字符0~9 + 字母A~Z
 * n+yymmdd+verIndex：字符0~9+字母A-Z 两次（n：字符0-9 + 字母A-Z  yymmddverIndex：字符0-9 两次）
 */
public class DevVersion {
    public int version1;
    public int version2;
    public int version3;
    public int year;
    public int month;
    public int day;
    public int verIndex;

    /**
     * Reads seven unsigned bytes from i; if fewer remain, the exception is only printed and later
     * fields keep their old values.
     */
    public void update(byte[] values, int i) {
        try {
            version1 = values[i++] & 0xff;
            version2 = values[i++] & 0xff;
            version3 = values[i++] & 0xff;
            year = values[i++] & 0xff;
            month = values[i++] & 0xff;
            day = values[i++] & 0xff;
            verIndex = values[i] & 0xff;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
