/*
 * Holds one frame's timing and size measurements and formats them as a log line or a CSV row.
 * toString picks fields by type: MediaCodec records show dequeue, media format, SPS/PPS, frame
 * type and queue details, and every other type shows encode cost. Both then append the
 * flow-control timings. Both builders are static, so all instances share two buffers, and each
 * formatting call clears its buffer first. reset returns the fields to defaults so one instance
 * can be reused for the next frame.
 */
package net.fennora.carman.common.base;

import android.media.MediaFormat;

import java.util.Locale;

import net.fennora.carman.utils.ByteUtils;

public class RVLogInfo {
    public static final int TYPE_JPEG = 1;
    public static final int TYPE_FFMPEG = 2;
    public static final int TYPE_MEDIA_CODEC = 3;
    /**
     * Shared by every instance; toString refills it and returns a separate String, so a result
     * stays valid after later calls reuse the buffer.
     */
    private static final StringBuilder stringBuilder = new StringBuilder();
    private static final StringBuilder csvBuilder = new StringBuilder();
    public int displayId;
    public String titleMsg;
    /**
     * -1 means no type; any value other than TYPE_MEDIA_CODEC, including -1, takes the encodeCost
     * branch of toString.
     */
    public int type = -1;
    public byte[] cmd;
    public byte[] extData;
    public int frameIndex = 0;
    public long timeStamp = 0;
    public long receiveCost;
    public int dequeueIndex;
    public long dequeueCost;
    public long encodeCost;
    public MediaFormat mediaFormat;
    public String spspps;
    public int frameType;
    public long writeSize;
    public long writeCost;
    public long queueIndex;
    public long queueCost;
    public long waitSystemCost;
    public long queueCacheCount;
    /**********控流**********/
    public long sleepTime;
    public long controlFrameCost;
    public long localCost;
    public boolean printLog = true;
    public int fps;

    /**
     * timeStamp and frameType are not reset and keep the previous frame's values, while the two
     * indices go to -1 rather than 0.
     */
    public void reset() {
        stringBuilder.setLength(0);
        csvBuilder.setLength(0);
        frameIndex = 0;
        displayId = 0;
        titleMsg = null;
        type = -1;
        cmd = null;
        extData = null;
        receiveCost = 0;
        dequeueIndex = -1;
        dequeueCost = 0;
        encodeCost = 0;
        mediaFormat = null;
        spspps = null;
        writeSize = 0;
        writeCost = 0;
        queueIndex = -1;
        queueCost = 0;
        waitSystemCost = 0;
        queueCacheCount = 0;
        sleepTime = 0;
        controlFrameCost = 0;
        localCost = 0;
        printLog = true;
        fps = 0;
    }

    @Override
    public String toString() {
        stringBuilder.setLength(0);
        stringBuilder.append("rec ");
        // A null or empty title adds nothing, leaving two spaces before the timestamp, e.g. "rec
        // 1200 ".
        if(titleMsg != null && titleMsg.length() > 0) {
            stringBuilder.append(titleMsg);
        }
        stringBuilder.append(" ").append(timeStamp);
        stringBuilder.append(" ");
        // The whole cmd array is printed in brackets, joined by ByteUtils.join with a comma
        // separator.
        if(cmd != null && cmd.length > 0) {
            stringBuilder.append("[");
            stringBuilder.append(ByteUtils.join(",", cmd));
            stringBuilder.append("]");
        }
        // Only the first three extData bytes are shown, and only when at least three exist. They
        // print as signed decimals, so a byte of 0xFF appears as -1.
        if(extData != null && extData.length >= 3) {
            stringBuilder.append(" [")
                    .append(extData[0])
                    .append(",")
                    .append(extData[1])
                    .append(",")
                    .append(extData[2])
                    .append("]");
        }
        // %4d pads on the left with spaces to width four, so 12 becomes "  12"; larger values
        // widen the field rather than being cut.
        stringBuilder.append(" cost:")
                .append(String.format(Locale.getDefault(), "%4d", receiveCost));

        if(type == TYPE_MEDIA_CODEC) {
            stringBuilder
                    .append(" dqIdx:")
                    .append(dequeueIndex)
                    .append(" cost:")
                    .append(String.format(Locale.getDefault(), "%4d", dequeueCost));
            if(mediaFormat != null) {
                stringBuilder.append(" mediaFormat:").append(mediaFormat);
            }
            if(spspps != null && spspps.length() > 0) {
                stringBuilder.append(" spspps:").append(spspps);
            }
            // write uses width eight, so a size of 4096 prints as "    4096".
            stringBuilder
                    .append(" frameType:")
                    .append(frameType)
                    .append(" write:")
                    .append(String.format(Locale.getDefault(), "%8d", writeSize))
                    .append(" cost:")
                    .append(String.format(Locale.getDefault(), "%4d", writeCost))
                    .append(" qIdx:")
                    .append(queueIndex)
                    .append(" cache:")
                    .append(queueCacheCount)
                    .append(" cost:")
                    .append(String.format(Locale.getDefault(), "%4d", queueCost))
            ;
        } else {
            stringBuilder
                    .append(" encodeCost:")
                    .append(String.format(Locale.getDefault(), "%4d", encodeCost))
                    .append(" write:")
                    .append(String.format(Locale.getDefault(), "%8d", writeSize))
                    .append(" cost:")
                    .append(String.format(Locale.getDefault(), "%4d", writeCost))
            ;
        }
        stringBuilder
                .append(" waitCost:")
                .append(String.format(Locale.getDefault(), "%4d", waitSystemCost))
                /**********控流**********/
                .append(" sleepTime:")
                .append(String.format(Locale.getDefault(), "%4d", sleepTime))
                .append(" frameCost:")
                .append(String.format(Locale.getDefault(), "%4d", controlFrameCost))
                .append(" totalCost:")
                .append(String.format(Locale.getDefault(), "%4d", localCost))
                .append(" fIdx:")
                .append(String.format(Locale.getDefault(), "%8d", frameIndex));
        ;
        // A zero fps, the reset default, leaves the field out of the line.
        if (fps > 0) {
            stringBuilder.append(" fps:")
                    .append(fps);
        }
        return stringBuilder.toString();
    }

    /**
     * Builds one row with eight fields ending in a trailing comma and no newline. For example,
     * timeStamp 1000, frameIndex 5, writeSize 4096, receiveCost 3, encodeCost 0, waitSystemCost 1,
     * controlFrameCost 2 and localCost 9 give "1000,5,4096,3,0,1,2,9,".
     */
    public String toCSVString(){
        csvBuilder.setLength(0);
        return csvBuilder.append(timeStamp).append(",")
        .append(frameIndex).append(",")
        .append(writeSize).append(",")
        .append(receiveCost).append(",")
        .append(encodeCost).append(",")
        .append(waitSystemCost).append(",")
        .append(controlFrameCost).append(",")
        .append(localCost).append(",")
        .toString();
    }
}
