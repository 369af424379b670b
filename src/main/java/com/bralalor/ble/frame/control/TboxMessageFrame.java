/*
 * Builds a complete outgoing frame from a control code and a payload. The frame is laid out as
 * header, control byte, length field, data, a checksum from TBoxCrcFrame, and the end marker.
 * setControlCode and setData only store values; the length and checksum are derived when encode
 * runs, so they follow the last data that was set.
 */
package com.bralalor.ble.frame.control;

import com.bralalor.ble.frame.base.AbstractFrame;
import com.bralalor.ble.frame.base.ControlFrame;
import com.bralalor.ble.frame.base.DataFrame;
import com.bralalor.ble.frame.base.EndFrame;
import com.bralalor.ble.frame.base.HeaderFrame;
import com.bralalor.ble.frame.base.RemainingLengthFrame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TboxMessageFrame extends AbstractFrame {
    private HeaderFrame headerFrame;
    private EndFrame endFrame;
    private ControlFrame controlFrame;
    private DataFrame dataFrame;

    public TboxMessageFrame() {
        headerFrame = new HeaderFrame();
        endFrame = new EndFrame();
        controlFrame = new ControlFrame();
        dataFrame = new DataFrame();
    }

    @Override
    public byte[] encode() {
        return generateMessage();
    }

    @Override
    public Object decode() {
        return null;
    }

    @Override
    public int getLength() {
        return 0;
    }

    public void setControlCode(byte controlCode) {
        controlFrame.setControlCode(controlCode);
    }

    public void setData(byte[] data) {
        dataFrame.setData(data);

    }

    private byte[] generateMessage() {
        int headerLength = headerFrame.getLength();
        int controlFrameLength = controlFrame.getLength();
        int dataFrameLength = dataFrame.getLength();
        // Created at encode time from the current data part, so the length always matches the
        // payload being sent.
        RemainingLengthFrame remainingLengthFrame = new RemainingLengthFrame(dataFrame);
        int remainingLength = remainingLengthFrame.getLength();
        TBoxCrcFrame tBoxCrcFrame=new TBoxCrcFrame(controlFrame,remainingLengthFrame,dataFrame);

        // The trailer is the checksum byte plus the end marker.
        int endFrameLength = tBoxCrcFrame.getLength()+endFrame.getLength();

        // The sum lists the length field after the data, but the total is the same, so the buffer
        // is filled exactly.
        ByteBuffer byteBuffer = ByteBuffer.allocate(headerLength + controlFrameLength + dataFrameLength + remainingLength +  endFrameLength);
        byteBuffer.put(headerFrame.encode());
        byteBuffer.put(controlFrame.encode());
        byteBuffer.put(remainingLengthFrame.encode());
        // The length field comes before the data, matching where TboxFrameDecoder reads it.
        byteBuffer.put(dataFrame.encode());

        byteBuffer.put(tBoxCrcFrame.encode());
        byteBuffer.put(endFrame.encode());
        ((Buffer) byteBuffer).flip();
        // The buffer was sized to the exact total, so the backing array is the whole frame with no
        // spare bytes.
        return byteBuffer.array();
    }

}
