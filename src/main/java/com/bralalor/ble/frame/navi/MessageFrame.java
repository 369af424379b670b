/*
 * Collects the parts of one outgoing message and serialises them when encode is called. Header,
 * control, data and end parts live as long as the frame, while the sequence part comes from the
 * caller; the length and CRC parts are rebuilt on every encode from the current data, so later
 * setData calls are reflected. setSeqFrame and setData must both be called before encode, because
 * the byte layout reads them.
 */
package com.bralalor.ble.frame.navi;

import com.bralalor.ble.frame.base.AbstractFrame;
import com.bralalor.ble.frame.base.ControlFrame;
import com.bralalor.ble.frame.base.CrcFrame;
import com.bralalor.ble.frame.base.DataFrame;
import com.bralalor.ble.frame.base.EndFrame;
import com.bralalor.ble.frame.base.HeaderFrame;
import com.bralalor.ble.frame.base.RemainingLengthFrame;
import com.bralalor.ble.frame.base.SeqFrame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MessageFrame extends AbstractFrame {
    private HeaderFrame headerFrame = new HeaderFrame();
    private SeqFrame seqFrame;
    private EndFrame endFrame = new EndFrame();
    private ControlFrame controlFrame = new ControlFrame();
    private DataFrame dataFrame = new DataFrame();

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public byte[] encode() {
        return generateMessage();
    }

    @Override
    public Object decode() {
        return null;
    }

    /**
     * 设置要传递的数据
     *
     * @param data
     */
    public void setData(byte[] data) {
        dataFrame.setData(data);
    }

    public void setSeqFrame(SeqFrame seqFrame) {
        this.seqFrame = seqFrame;
    }

    public void setControlCode(byte controlCode) {
        controlFrame.setControlCode(controlCode);
    }

    /**
     * Wire order is header, control code, remaining length, sequence, data, CRC, end; the CRC part
     * is built from control, length, sequence and data only. The buffer is the sum of each part's
     * getLength, so every part's encode must yield exactly that many bytes.
     */
    private byte[] generateMessage() {
        int headerLen = headerFrame.getLength();
        int controlLen = controlFrame.getLength();
        int seqFrameLen = seqFrame.getLength();
        int dataLen = dataFrame.getLength();
        RemainingLengthFrame remainingLengthFrame = new RemainingLengthFrame(dataFrame);
        int varLen = remainingLengthFrame.getLength();
        CrcFrame crcFrame = new CrcFrame(controlFrame, remainingLengthFrame, seqFrame, dataFrame);
        int crcLen = crcFrame.getLength();
        int endLen = endFrame.getLength();
        ByteBuffer buffer = ByteBuffer.allocate(headerLen + controlLen + seqFrameLen + dataLen + varLen + crcLen + endLen);
        buffer.put(headerFrame.encode());
        buffer.put(controlFrame.encode());
        buffer.put(remainingLengthFrame.encode());
        buffer.put(seqFrame.encode());
        buffer.put(dataFrame.encode());
        buffer.put(crcFrame.encode());
        buffer.put(endFrame.encode());
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
