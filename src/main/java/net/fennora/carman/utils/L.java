package net.fennora.carman.utils;

import android.util.Log;

/**
 * The SDK's log: messages below the set level, or all messages when printing is off, are dropped.
 * p and ps are the "process" messages, logged at info level.
 */
public final class L {
    private static volatile int sLevel = Log.INFO;
    private static volatile boolean sPrint = true;

    private L() {
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void setPrintLog(boolean print) {
        sPrint = print;
    }

    private static boolean on(int level) {
        return sPrint && level >= sLevel;
    }

    public static void d(String tag, String msg) {
        if (on(Log.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void p(String tag, String msg) {
        if (on(Log.INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void ps(String tag, String msg) {
        if (on(Log.INFO)) Log.i(tag, "[ps] " + msg);
    }

    public static void e(String tag, String msg) {
        if (on(Log.ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        if (on(Log.ERROR)) Log.e(tag, String.valueOf(t), t);
    }
}
