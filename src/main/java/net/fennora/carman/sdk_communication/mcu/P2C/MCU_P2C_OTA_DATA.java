/*
 * Sends one OTA data chunk. setData() or setEndData() stores a sid, the chunk bytes and an end
 * flag. preRequest() then wraps them in an OTAData protobuf and puts its bytes in the request
 * payload.
 */
package net.fennora.carman.sdk_communication.mcu.P2C;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;

import java.util.Arrays;

import net.fennora.carman.ECTinyPlus;
import net.fennora.carman.sdk_communication.SendCmdProcessor;
import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_START_OTA;
import net.fennora.carman.utils.L;

public class MCU_P2C_OTA_DATA extends SendCmdProcessor {
    private String mSid;
    private byte[] mSendDataByte;
    private boolean mEnd;

    public MCU_P2C_OTA_DATA(Context context) {
        super(context);
    }

    @Override
    public int getCMD() {
        return 0x01090020;
    }

    /**
     * 0 成功
     */
    @Override
    protected int preRequest() throws Exception {
        // Without a sid the payload is left untouched, yet 0 is still returned.
        if (mSid != null) {
            ECTinyPlus.OTAData.Builder builder = ECTinyPlus.OTAData.newBuilder();
            builder.setSid(mSid);
            if (mSendDataByte != null) {
                // ByteString.copyFrom copies the array, so later changes to the caller's array do
                // not alter the message.
                builder.setData(ByteString.copyFrom(mSendDataByte));
            } else {
                L.d("MCU_P2C_OTA_DATA", "data is null");
            }
            // The end flag travels in the tag field.
            builder.setTag(mEnd);
            GeneratedMessageV3 message = builder.build();

            // Copies only the first four bytes for the log line. Shorter chunks are padded with
            // zeros, e.g. a 2-byte chunk logs b0 b1 00 00.
            byte[] headData = mSendDataByte != null ? Arrays.copyOf(mSendDataByte, 4) : null;
            L.d("MCU_P2C_OTA_DATA", "send ota data : " + mSid + ", end: " + mEnd + ", "
                    + (headData != null ? MCU_C2P_START_OTA.byteArrayToHex(headData) : "null"));

            mCmdBaseReq.setByteData(message.toByteArray());

        }

        return 0;
    }


    public void setData(String sid, byte[] data) {
        // Marks a normal, non-final chunk.
        setData(sid, data, false);
    }


    /**
     * Keeps whatever bytes the last setData stored, so the final message repeats that chunk unless
     * no data was ever set.
     */
    public void setEndData(String sid) {
        mSid = sid;
        mEnd = true;
    }


    public void setData(String sid, byte[] data, boolean end) {
        mSid = sid;
        mSendDataByte = data;
        mEnd = end;
    }

}
