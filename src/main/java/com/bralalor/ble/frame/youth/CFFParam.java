/*
 * Device-name prefix, and patterns: prefix, four word characters, then R or T.
 */
package com.bralalor.ble.frame.youth;

public interface CFFParam {
    String regStr = "9RH0N";
    String regR = "9RH0N\\w{4}R";// 9RH0NXXXXR
    String endR = "R$";
    String regT = "9RH0N\\w{4}T";// 9RH0NXXXXT
    String endT = "T$";
}
