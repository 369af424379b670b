/*
 * Turns navigation payloads into MessageFrame objects tagged with a NaviCode control code. State,
 * distance, remaining distance, arrival time, clock and direction payloads each become one frame
 * marked single and not needing confirmation. A next-road-name payload longer than 12 bytes is cut
 * into 12-byte chunks, and each chunk gets its own MessageFrame whose SeqFrame marks it as start,
 * middle or end with its index. Callers still call encode on each returned frame to get bytes to
 * send.
 */
package com.bralalor.ble.frame.navi;

import com.bralalor.ble.frame.base.IFrame;
import com.bralalor.ble.frame.base.SeqFrame;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FrameFactory {
    /**
     * Largest payload, in bytes, carried by one frame; longer road names are split at this size.
     */
    private static final int singleFrameDataLength = 12;

    public static IFrame getNaviStateFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.state);
    }

    public static IFrame getNaviDistanceFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.distance);
    }

    public static IFrame getNaviRemainDistanceFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.remainDistance);
    }

    public static IFrame getNaviEndTimeFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.remainTime);
    }

    public static IFrame getTimeFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.time);
    }

    public static IFrame getNaviDirectionFrame(byte[] data) {
        return handleSingleFrame(data, false, NaviCode.direction);
    }

    public static ArrayList<IFrame> getNaviNextRoadNameFrame(byte[] data) {
        int dataLength = data.length;
        int count = dataLength / singleFrameDataLength;
        // 最后剩余的包
        int lastFrameLength = dataLength % singleFrameDataLength;
        // 如果不是能整除需要加一包
        if (lastFrameLength != 0)
            count++;
        ArrayList<IFrame> frames = new ArrayList<>();
        // A payload of 1 to 12 bytes fits in one frame; empty data gives count 0, so the loop
        // below never runs and an empty list comes back.
        if (count == 1) {
            frames.add(handleSingleFrame(data, false, NaviCode.nextRoadName));
            return frames;
        } else {
            byte[] segment;
            // Example with 30 bytes: count is 3, so frame 0 takes bytes 0-11 as start, frame 1
            // bytes 12-23 as middle with index 1, and frame 2 the six bytes 24-29 as end with
            // index 2; with exactly 24 bytes the end frame is a full 12.
            for (int i = 0; i < count; i++) {
                IFrame multiFrame = null;
                SeqFrame seqFrame = new SeqFrame();
                int currentLength;
                // 起始帧
                if (i == 0) {
                    currentLength = singleFrameDataLength;
                    seqFrame.setStartFrame();
                } else if (i == count - 1) {
                    // 末尾帧
                    if (lastFrameLength != 0) {
                        currentLength = lastFrameLength;
                    } else {
                        currentLength = singleFrameDataLength;
                    }
                    seqFrame.setEndFrame((byte) i);
                } else {
                    currentLength = singleFrameDataLength;
                    seqFrame.setMiddleFrame((byte) i);
                }
                // The buffer is allocated at exactly the chunk size, so its backing array is the
                // chunk with no spare bytes.
                ByteBuffer buffer = ByteBuffer.allocate(currentLength);
                buffer.put(data, i * singleFrameDataLength, currentLength);
                ((Buffer) buffer).flip();
                segment = buffer.array();
                // Unlike single frames, these never call setNeedConfirm and keep SeqFrame's
                // default flag.
                multiFrame = handleMultiFrame(segment, seqFrame, NaviCode.nextRoadName);
                frames.add(multiFrame);
            }
            return frames;
        }
    }

    /**
     * 单帧消息帧
     */
    private static IFrame handleSingleFrame(byte[] data, boolean needConfirm, byte controlCode) {
        SeqFrame seqFrame = new SeqFrame();
        seqFrame.setSingleFrame();
        seqFrame.setNeedConfirm(needConfirm);
        MessageFrame messageFrame = new MessageFrame();
        messageFrame.setData(data);
        messageFrame.setSeqFrame(seqFrame);
        messageFrame.setControlCode(controlCode);
        return messageFrame;
    }

    /**
     * 多帧消息
     */
    private static IFrame handleMultiFrame(byte[] data, SeqFrame seqFrame, byte controlCode) {
        MessageFrame messageFrame = new MessageFrame();
        messageFrame.setData(data);
        messageFrame.setSeqFrame(seqFrame);
        messageFrame.setControlCode(controlCode);
        return messageFrame;
    }
}
