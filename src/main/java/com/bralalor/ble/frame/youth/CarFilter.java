/*
 * Recognises device names by prefix, one from each of the three Param interfaces, and maps a
 * recognised prefix to a model label; unknown, null or empty names get "---".
 */
package com.bralalor.ble.frame.youth;

import android.text.TextUtils;

public class CarFilter {
    private String result;

    /**
     * Only the start of the name is checked, not the longer regR or regT patterns.
     */
    public static Boolean isCar(String name) {
        if (TextUtils.isEmpty(name)){
            return false;
        }
        if (name.startsWith(CFFParam.regStr)) {
            return true;
        }
        if (name.startsWith(EC30EParam.regStr)) {
            return true;
        }
        if (name.startsWith(ED20EParam.regStr)) {
            return true;
        }
        return false;
    }

    public static String getCarType(String name) {
        if (TextUtils.isEmpty(name)) {
            return "---";
        }
        if (name.startsWith(CFFParam.regStr)) {
            return "CF110-AY10";
        }
        if (name.startsWith(EC30EParam.regStr)) {
            return "CF1000DY";
        }
        if (name.startsWith(ED20EParam.regStr)) {
            return "CF650DY";
        }
        return "---";
    }
}
