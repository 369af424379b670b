/*
 * Sends the list of available OTA files. setDataList() stores the list. preRequest() turns each
 * entry into an OTAResult.Data and puts the serialized result in the request payload.
 */
package net.fennora.carman.sdk_communication.mcu.P2C;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;

import java.util.List;

import net.fennora.carman.ECTinyPlus;
import net.fennora.carman.sdk_communication.OtaUpdateData;
import net.fennora.carman.sdk_communication.SendCmdProcessor;
import net.fennora.carman.utils.L;

public class MCU_P2C_OTA_RESULT extends SendCmdProcessor {

    private List<OtaUpdateData> dataList;

    public MCU_P2C_OTA_RESULT(Context context) {
        super(context);
    }

    @Override
    public int getCMD() {
        return 0x01090010;
    }

    @Override
    protected int preRequest() throws Exception {

        // A null or empty list leaves the payload untouched, and 0 is still returned.
        if (dataList != null && dataList.size() != 0) {
            ECTinyPlus.OTAResult.Builder builder = ECTinyPlus.OTAResult.newBuilder();

            // The status is fixed at 0 whenever a result is sent.
            builder.setStatus(0);

            for (int i = 0; i < dataList.size(); i++) {
                OtaUpdateData data = dataList.get(i);

                ECTinyPlus.OTAResult.Data.Builder builder1 = ECTinyPlus.OTAResult.Data.newBuilder();
                builder1.setSid(data.getSid());
                builder1.setVc(data.getVc());
                // Cast to int to fit the message's size field.
                builder1.setSize((int) data.getSize());
                builder1.setVcDesc(data.getVcDesc());
                builder1.setVcTitle(data.getVcTitle());
                builder1.setVcDetail(data.getVcDetail());
                builder1.setName(data.getName());
                builder1.setMd5(data.getMd5());
                // Entries keep the order of the list.
                builder.addData(builder1.build());
            }

            GeneratedMessageV3 message = builder.build();
            L.d("MCU_P2C_OTA_RESULT", "send ota file info: " + message);

            mCmdBaseReq.setByteData(message.toByteArray());


        }
        return 0;
    }

    /**
     * Stores the caller's list as given, so changes made before preRequest() runs show up in the
     * message.
     */
    public void setDataList(List<OtaUpdateData> dataList) {
        this.dataList = dataList;
    }
}
