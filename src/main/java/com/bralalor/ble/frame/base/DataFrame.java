/*
 * Holds the payload bytes. setData stores a copy, so later edits to the caller's array do not
 * change the frame. encode and getLength throw until setData has run.
 */
package com.bralalor.ble.frame.base;

import java.util.Arrays;

public class DataFrame extends AbstractFrame {

    @Override
    public byte[] encode() {
        if(bytes == null){
            throw new RuntimeException("please set data");
        }
        return bytes;
    }

    public void setData(byte[] data){
        bytes = Arrays.copyOf(data, data.length);
    }

    @Override
    public int getLength() {
        if(bytes == null){
            throw  new RuntimeException("please set data");
        }
        return bytes.length;
    }

    @Override
    public Object decode() {
        return null;
    }
}
