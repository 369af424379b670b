/*
 * Device-name prefix, and patterns: prefix, four word characters, then R or T.
 */
package com.bralalor.ble.frame.youth;

public interface EC30EParam {
    String regStr = "EC30E";
    String regR = "EC30E\\w{4}R";// EC30EXXXXR
    String endR = "R$";
    String regT = "EC30E\\w{4}T";// EC30EXXXXT
    String endT = "T$";
}
