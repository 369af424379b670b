package net.fennora.carman.common.base;

/**
 * How the phone fills the car screen: its own split-screen UI, the standard mirror of the phone, or
 * a virtual map display.
 */
public enum ProjectionType {
    SPLIT_SCREEN,
    STANDARD,
    VIRTUAL_MAP
}
