/*
 * Device-name prefix, and patterns: prefix, four word characters, then R or T.
 */
package com.bralalor.ble.frame.youth;

public interface ED20EParam {
    String regStr = "ED20E";
    String regR = "ED20E\\w{4}R";// ED20EXXXXR
    String endR = "R$";
    String regT = "ED20E\\w{4}T";// ED20EXXXXT
    String endT = "T$";
}
