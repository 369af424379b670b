/*
 * Builds outgoing frames: each public method wraps the given payload in a TboxMessageFrame and
 * gives it the matching TboxControlCode. No bytes are produced until the caller calls encode on
 * the returned frame.
 */
package com.bralalor.ble.frame.control;

import com.bralalor.ble.frame.TboxControlCode;
import com.bralalor.ble.frame.base.IFrame;

public class TboxFrameFactory {
    public static IFrame getAuthPackageFrame(byte[] data) {
        return handleSingleFrame(data, false, TboxControlCode.auth_package);
    }

    public static IFrame getRandomNumFrame(byte[] data) {
        return handleSingleFrame(data, false, TboxControlCode.random_num);

    }

    public static IFrame getLockControlFrame(byte[] data) {
        return handleSingleFrame(data,false,TboxControlCode.lock_control);
    }

    public static IFrame getFindCarFrame(byte[] data) {
        return handleSingleFrame(data,false,TboxControlCode.find_car);
    }

    public static IFrame getChargeOpt(byte[] data) {
        return handleSingleFrame(data,false,TboxControlCode.charge_opt);
    }

    public static IFrame getKl15(byte[] data) {
        return handleSingleFrame(data,false,TboxControlCode.kl15);
    }

    public static IFrame getLightConrtolFrame(byte[] data) {
        return handleSingleFrame(data,false,TboxControlCode.light_conrtol);
    }

    /**
     * The payload array is handed to the frame as it is, and the flag is not read.
     */
    private static IFrame handleSingleFrame(byte[] data, boolean lastEnd, byte controlCode) {
        TboxMessageFrame tboxMessageFrame = new TboxMessageFrame();
        tboxMessageFrame.setData(data);
        tboxMessageFrame.setControlCode(controlCode);
        return tboxMessageFrame;
    }
}
