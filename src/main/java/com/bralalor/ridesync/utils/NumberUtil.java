/*
 * Static helpers that turn distances, durations and plain numbers into display strings with
 * DecimalFormat, plus zero-padding helpers for numeric codes. Each call builds a new
 * DecimalFormat, so rounding is HALF_EVEN and the decimal separator follows the default locale.
 */
package com.bralalor.ridesync.utils;

import android.util.Log;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberUtil {

   private final static String TAG = "NumberUtil";

    /**
     * 米转公里
     *
     * @param s
     * @return
     */
    public static String m2km(double s) {
        // 1234 m gives 1.234, shown as "1.2". The pattern has no required integer digit, so 500 m
        // gives ".5".
        DecimalFormat df = new DecimalFormat(
                "#.#");//.00  取一位小数点
        double km = s / 1000;
        return df.format(km);

    }

    /**
     * 秒转成时
     *
     * @param s
     * @return
     */
    public static String s2h(long s) {
        DecimalFormat df = new DecimalFormat(
                "#0.0");//.00  取一位小数点
        // 5400 s gives 1.5 h, shown as "1.5"; 3600 s gives "1.0" because this pattern always keeps
        // one decimal.
        double h = s / 60.0 / 60.0;
        return df.format(h);

    }


    public static String s2h2(long s) {
        DecimalFormat df = new DecimalFormat(
                "#0.#");//.00  取一位小数点
        // Unlike s2h, the decimal is optional: 3600 s gives "1" and 5400 s gives "1.5".
        double h = s / 60.0 / 60.0;
        return df.format(h);

    }
    /**
     * 秒转成时
     * @param s
     * @return
     */
    public static String s2h2(double s) {
        DecimalFormat df = new DecimalFormat(
                "#0.#");//.00  取一位小数点
        double h = s / 60.0 / 60.0;
        return df.format(h);

    }
    public static String s0point2(double value) {
        DecimalFormat df = new DecimalFormat(
                "#######0");//.00  取0位小数点
        return df.format(value);
    }


    public static String s0pointFloor(double value) {
        // Flooring first stops the formatter from rounding up: 2.9 gives "2".
        double s1 = Math.floor(value);
        DecimalFormat df = new DecimalFormat(
                "#######0");//.00  取0位小数点
        return df.format(s1);
    }

    public static String keep_one_decimal_point(double value) {

        DecimalFormat df = new DecimalFormat(
                "0.0");//.00  取1位小数点
        return df.format(value);
    }


    public static String s0point(double value) {
        // Below 99 the value is raised by 0.5 before rounding: 2.3 becomes 2.8 and shows "3",
        // while 2.0 becomes 2.5 and HALF_EVEN gives "2". At 99 and above it is plain rounding, so
        // 99.4 gives "99".
        if (value < 99.0) {
            value = value+0.5;
        }
        DecimalFormat df = new DecimalFormat(
                "#######0");//.00  取0位小数点
        return df.format(value);
    }

    /**
     * 小于99时先加0.5再取整
     * @param value
     * @return
     */
    public static String s0point(float value) {
        if (value < 99.0) {
            value = (float) (value + 0.5);
        }
        DecimalFormat df = new DecimalFormat(
                "#######0");//.00  取0位小数点
        return df.format(value);
    }


    public static String s2point(double value) {
        DecimalFormat df = new DecimalFormat(
                "#######0.00");//.00  取2位小数点
        return df.format(value);
    }

    public static String s1point(double value) {
        DecimalFormat df = new DecimalFormat(
                "#######0.0");//.00  取1位小数点
        return df.format(value);
    }

    public static String s2d1(double value) {
        DecimalFormat df = new DecimalFormat(
                "#######0.#");//.00  取0位小数点带一位
        return df.format(value);
    }




    public static String s3point(float value) {
        DecimalFormat df = new DecimalFormat(
                "#######0.000");//.00  取3位小数点
        return df.format(value);
    }

    public static String s3point(double value) {//三位小数
        DecimalFormat df = new DecimalFormat(
                "#######0.000");//.00  取3位小数点
        return df.format(value);
    }

    /**
     * 前面补零到 4位
     *
     * @param value
     * @return
     */
    public static String add0(int value) {
        String str1 = null;
        DecimalFormat df = new DecimalFormat(
                "#######0");
            // The cast to long makes the formatter produce an integer string that parses back. 7
            // becomes "0007", while 12345 keeps all five digits.
            String sss = df.format((long) value);
        try {
            String format = "%04d";
            str1 = String.format(format, Integer.parseInt(sss));
        } catch(Exception e) {
            Log.e(TAG, e.toString());
        }
        return str1;
    }


    public static String add4bit(String draw) {
        String str1 = draw;
        try {
            String format = "%04d";
            // Input that fails to parse is returned unchanged.
            str1 = String.format(format, Integer.parseInt(draw));
        } catch(Exception e) {
            Log.e(TAG, e.toString());
        }
        return str1;
    }

    /**
     * 返回补零后的 后四位
     *
     * @param draw
     * @return
     */
    public static String getFormatStr(String draw){
        try {
            String str1 = add4bit(draw);
            // Keeps the last four characters: "7" gives "0007" and "12345" gives "2345". Input
            // shorter than four that could not be padded, such as "ab", makes substring throw and
            // returns "".
            return str1.substring(str1.length() - 4, str1.length()) ;
        } catch(Exception e){
            return "";
        }
    }


    public static String f2d1(float f) {
        return new DecimalFormat(
                "#.#").format(f);

    }

}
