/*
 * Detects rapid repeated clicks by keeping the uptimes of the latest calls in static arrays, so
 * the count is shared across every caller in the process.
 */
package com.calnevio.lib.util;

import android.os.SystemClock;

/**
 * <pre>
 *     desc   : 连续点击检测
 * </pre>
 */
public class MultiClick {

    private static long limit = 2000;

    private static long[] m5Hints = new long[5];

    private static long[] m2Hints = new long[2];

    public static boolean is5Click() {
        // Shifts the window left to drop the oldest time; five calls at 0, 400, 800, 1200, 1600 ms
        // give 0 >= 1600 - 2000, so true.
        System.arraycopy(m5Hints, 1, m5Hints, 0, m5Hints.length - 1);
        m5Hints[m5Hints.length - 1] = SystemClock.uptimeMillis();
        if (m5Hints[0] >= (m5Hints[m5Hints.length - 1] - limit)) {
            return true;
        }
        return false;
    }

    public static boolean is2Click(int intervalTime) {//intervalTime  ms值
        // Same sliding window with two slots, using the caller's interval instead of the fixed
        // 2000 ms.
        System.arraycopy(m2Hints, 1, m2Hints, 0, m2Hints.length - 1);
        m2Hints[m2Hints.length - 1] = SystemClock.uptimeMillis();
        if (m2Hints[0] >= (m2Hints[m2Hints.length - 1] - intervalTime)) {
            return true;
        }
        return false;
    }
}
