package net.fennora.carman.sdk_communication;

import android.content.Context;

import java.util.Arrays;

import net.fennora.carman.common.base.MainApplication;

/**
 * Handles one command from the head unit: the request payload goes in, process() decides the result
 * code, and whatever it puts in mCmdResp is sent back with it.
 */
public abstract class ReceiveCmdProcessor {
    protected final IPxcCallback mPxcCallback;
    protected final Context mContext;
    protected final CmdBase mCmdBaseReqWithData = new CmdBase();
    protected final CmdBase mCmdResp = new CmdBase();

    public ReceiveCmdProcessor(IPxcCallback pxcCallback) {
        mPxcCallback = pxcCallback;
        mContext = MainApplication.getInstance();
    }

    public abstract int getCMD();

    protected abstract int process();

    /** The first length bytes of the payload. */
    protected byte[] getWrappedData(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    /** Runs the command on a request payload and returns the result code. */
    public int handle(byte[] request) {
        mCmdBaseReqWithData.setByteData(request);
        mCmdResp.setByteData(null);
        return process();
    }

    public byte[] getResponseData() {
        return mCmdResp.getByteData();
    }
}
