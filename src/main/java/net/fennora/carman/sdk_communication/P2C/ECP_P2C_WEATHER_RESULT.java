package net.fennora.carman.sdk_communication.P2C;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import net.fennora.carman.sdk_communication.SendCmdProcessor;

/**
 * The weather answer to the unit's query, as JSON text.
 */
public class ECP_P2C_WEATHER_RESULT extends SendCmdProcessor {
    public static final int CMD = 0x00020001;
    private final String mJson;

    public ECP_P2C_WEATHER_RESULT(Context context, String json) {
        super(context);
        mJson = json;
    }

    @Override
    public int getCMD() {
        return CMD;
    }

    @Override
    protected int preRequest() {
        mCmdBaseReq.setByteData(mJson.getBytes(StandardCharsets.UTF_8));
        return 0;
    }
}
