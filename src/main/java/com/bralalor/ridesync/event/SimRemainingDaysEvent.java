/*
 * Carries a remaining-days value as text, empty until a sender sets it.
 */
package com.bralalor.ridesync.event;

public class SimRemainingDaysEvent {
    public String simRemainingDays;

    public SimRemainingDaysEvent() {
        simRemainingDays = "";
    }
}
