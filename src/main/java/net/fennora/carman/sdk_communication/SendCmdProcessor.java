package net.fennora.carman.sdk_communication;

import android.content.Context;

/**
 * A command the phone sends to the head unit: preRequest() fills mCmdBaseReq and returns 0 to send.
 */
public abstract class SendCmdProcessor {
    protected final Context mContext;
    protected final CmdBase mCmdBaseReq = new CmdBase();

    public SendCmdProcessor(Context context) {
        mContext = context;
    }

    public abstract int getCMD();

    protected abstract int preRequest() throws Exception;

    /** The payload to send, or null when preRequest refuses to send. */
    public byte[] buildRequest() throws Exception {
        mCmdBaseReq.setByteData(null);
        if (preRequest() != 0) {
            return null;
        }
        byte[] data = mCmdBaseReq.getByteData();
        return data == null ? new byte[0] : data;
    }
}
