/*
 * Holds direction code constants; only NONE, equal to zero, is defined.
 */
package com.bralalor.ble.frame.navi;

public interface DrectionCode {
    byte NONE = 0x00;
}
