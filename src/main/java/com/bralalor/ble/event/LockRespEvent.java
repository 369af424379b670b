package com.bralalor.ble.event;

/**
 * 锁车结果通知: true when the youth vehicle confirmed the lock command, false on a refusal or the 30 s
 * time-out.
 */
public class LockRespEvent {

    private final boolean success;

    public LockRespEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
