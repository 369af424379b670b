package net.fennora.carman.common.field;

/**
 * Names of the SDK's analytics events.
 */
public final class NewMotion {
    /** The head unit's hardware authorisation state, sent with each client info. */
    public static final String HARDWARE_AUTH_STATE = "hardware_auth_state";

    private NewMotion() {
    }
}
