/*
 * Base class holding the byte buffer its subclasses allocate and fill.
 */
package com.bralalor.ble.frame.base;

public abstract class AbstractFrame implements IFrame{

    protected byte[] bytes;
}
