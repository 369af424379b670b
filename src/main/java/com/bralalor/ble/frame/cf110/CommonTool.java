/*
 * Static helpers that convert little-endian byte arrays to and from double, float and integer
 * values, plus random alphanumeric strings and uppercase hex text. Each reader and writer takes an
 * offset into a caller-owned array and touches 2, 4 or 8 bytes from there, so the caller must make
 * sure those bytes exist.
 */
package com.bralalor.ble.frame.cf110;

import java.text.DecimalFormat;
import java.util.Random;

public class CommonTool {
    private static final String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Builds a long from 8 bytes, lowest first, then reinterprets its bits as an IEEE 754 double.
     * Masking with 0xff stops sign extension from corrupting higher bytes.
     */
    public static double bytes2Double(byte[] arr, int offset) {
        long l = 0;
        for (int i = 0; i < 8; i++) {
            l |= ((long) (arr[i + offset] & 0xff) << (8 * i));
        }
        return Double.longBitsToDouble(l);
    }

    public static void double2bytes(double x, byte[] b, int offset) {
        long l = Double.doubleToLongBits(x);
        for (int i = 0; i < 8; i++) {
            b[i + offset] = (byte) (0xff & l);
            // The shift is arithmetic, but each round keeps only the low byte, so the copied sign
            // bits never reach the output.
            l >>= 8;
        }
    }

    public static float bytes2Float(byte[] arr, int offset) {
        int j = 0;
        for (int i = 0; i < 4; i++) {
            j |= ((arr[i + offset] & 0xff) << (8 * i));
        }
        return Float.intBitsToFloat(j);
    }

    /**
     * 小端读取2字节无符号整数
     */
    public static int bytes2Int(byte[] arr, int offset) {
        // Example: the bytes 0xAB 0xCD give 0xCDAB (52651), the value CFBleMsg compares the header
        // against.
        int j = 0;
        for (int i = 0; i < 2; i++) {
            j |= ((arr[i + offset] & 0xff) << (8 * i));
        }
        return j;
    }

    /**
     * 小端读取4字节整数
     */
    public static int bytes2Int32(byte[] arr, int offset) {
        // The fourth byte lands in the sign bit, so 0xFF 0xFF 0xFF 0xFF returns -1.
        int j = 0;
        for (int i = 0; i < 4; i++) {
            j |= ((arr[i + offset] & 0xff) << (8 * i));
        }
        return j;
    }

    public static void float2bytes(float x, byte[] b, int offset) {
        int l = Float.floatToIntBits(x);
        for (int i = 0; i < 4; i++) {
            b[i + offset] = (byte) (0xff & l);
            l >>= 8;
        }
    }

    /**
     * 小端写入低2字节
     */
    public static void int2bytes(int x, byte[] b, int offset) {
        // Higher bytes are dropped: 70000 (0x11170) is written as 0x70 0x11.
        for (int i = 0; i < 2; i++) {
            b[i + offset] = (byte) (0xff & x);
            x >>= 8;
        }
    }

    /**
     * Each character is drawn uniformly from 62 digits and letters. A len of 0 or less returns an
     * empty string.
     */
    public static String generateRandomString(int len) {
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        int num;
        for (int i = 0; i < len; i++) {
            num = random.nextInt(62);
            sb.append(ALLCHAR.charAt(num));
        }
        return sb.toString();
    }

    /**
     * Formats with up to five decimals and no trailing zeros, so 1.5 prints as "1.5" and 2.0 as
     * "2".
     */
    public static DecimalFormat sDecimalFormat = new DecimalFormat("0.#####");

    /**
     * Writes two uppercase hex digits per byte, from the high and low nibbles, so {0x0A, 0xFF}
     * becomes "0AFF". The unsigned mask stops negative bytes from indexing outside hexArray.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
