package com.bralalor.ridesync.widget;

/**
 * Frame animation of a control cell's background. Only held as a field (CarControllAdapter);
 * nothing sets or runs it.
 */
public class MyFrameAnimation {
}
