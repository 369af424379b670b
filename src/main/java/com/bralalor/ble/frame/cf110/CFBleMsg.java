/*
 * Builds and parses packets laid out as header 0xAB 0xCD, command id, content length, a zero byte,
 * the content, a checksum and the end marker 0xCF. getSendCmdData wraps content for sending. parse
 * checks the header, length, end marker and checksum, then dealCmd turns the content into an
 * object chosen by command id and passes it to the callback given at construction. A packet that
 * fails any check is logged and dropped without a callback.
 */
package com.bralalor.ble.frame.cf110;

import com.calnevio.lib.util.LogUtils;
import com.clj.fastble.utils.HexUtil;

/**
 * 负责打包解析各命令数据
 */
public class CFBleMsg {
    private static final String TAG = "BleYouth";
    /**
     * Counts the fixed bytes around the content: two header bytes, the id, the length, the zero
     * byte, the checksum and the end marker. A packet's size is therefore the content length plus
     * 7.
     */
    private static final int CmdBaseLen = 7;

    public static final int CMD_LBS_Info = 0x0A;//lbs信息，定时上报
    public static final int CMD_Setting_Info = 0x0B;//限行设置信息
    public static final int CMD_Write_Setting = 0x0C;//写限行设置
    public static final int CMD_RF_dis_test = 0x0D;
    public static final int CMD_Cmd_Result = 0x0E;//发送指令结果
    public static final int CMD_Get_Dev_Version = 0x0F;
    public static final int CMD_Update_Dev = 0x10;//升级设备

    public static final int Cmd_Dev_En = 0x5B;
    public static final int Cmd_Dev_De = 0x5C;
    public static final int Cmd_Dev_AuthOK = 0x5D;
    public static final int Cmd_App_En = 0x5E;
    public static final int Cmd_App_De = 0x5F;
    public static final int Cmd_App_AuthOK = 0x60;

    public interface CfBleMsgCb {
        void onMsgCb(int cmd, Object obj);
    }

    public CFBleMsg(CfBleMsgCb cb) {
        mCb = cb;
    }

    CfBleMsgCb mCb;

    /**
     * The length field is one byte, so parse accepts the packet only if the content is at most 255
     * bytes. Null content gives a 7-byte packet.
     */
    public byte[] getSendCmdData(int cmdId, byte[] cmdContent) {
        int contentLen;
        if (cmdContent == null) contentLen = 0;
        else contentLen = cmdContent.length;
        byte[] sendData = new byte[contentLen + CmdBaseLen];
        sendData[0] = (byte) 0xAB;
        sendData[1] = (byte) 0xCD;
        sendData[2] = (byte) cmdId;
        sendData[3] = (byte) contentLen;
        sendData[4] = 0;
        if (contentLen > 0) {
            System.arraycopy(cmdContent, 0, sendData, 5, contentLen);
        }
        // The end marker goes in before the checksum is computed, but cfCrc skips the last two
        // bytes, so the marker does not affect the sum.
        sendData[sendData.length - 1] = (byte) 0xCF;//命令结束标记
        int crc = cfCrc(sendData);
        sendData[sendData.length - 2] = (byte) crc;
        return sendData;
    }

    /**
     * byte00 byte01 --0xAB 0xCD（头部标记）
     * byte02  --命令id
     * byte03  --内容长度
     * byte04  --0
     * byte05 ~ byte(4+byte03) --内容
     * byte(-2)   --crc
     * byte(-1)   --0xCF（结束标记）
     *
     * @param data 单条命令包
     */
    public void parse(byte[] data) {
        // The header is read little-endian, so 0xAB 0xCD becomes 0xCDAB. The input must hold at
        // least 4 bytes; a shorter array throws instead of being logged and dropped.
        int head = CommonTool.bytes2Int(data, 0);
        if (head != 0xCDAB) {
            LogUtils.aTag(TAG, "parse header error :" + head);
            return;
        }
        int cmd = data[2] & 0xff;
        int len = data[3] & 0xff;
        // Once the real size matches the length byte, the checksum and end marker sit at fixed
        // positions from the end.
        if (data.length != len + CmdBaseLen) {
            LogUtils.aTag(TAG, "parse len error :" + len);
            return;
        }
        int end = data[data.length - 1] & 0xff;
        if (end != 0xCF) {
            LogUtils.aTag(TAG, "parse tail error :" + end);
            return;
        }
        int dataCrc = cfCrc(data);
        int oriCrc = data[data.length - 2] & 0xff;
        if (dataCrc != oriCrc) {
            LogUtils.aTag(TAG, "parse crc error dataCrc:" + dataCrc + ", oriCrc:" + oriCrc);
            return;
        }
        LogUtils.aTag(TAG, "parse ok,cmd=" + cmd);
        // Content starts at offset 5, after the header, the id, the length and the zero byte.
        dealCmd(cmd, data, 5, len);

    }

    /**
     * Each known id gets a new parser object filled from the content. For example, id 0x0E with
     * content 0x0B 0x00 yields cmd 11 and result 0. CMD_Write_Setting passes its first content
     * byte as an Integer. Any other id, including the authentication ids, passes a copy of the raw
     * content.
     */
    private void dealCmd(int cmd, byte[] data, int off, int len) {
        Object o;
        switch (cmd) {
            case CMD_Cmd_Result:
                BleCmdResult ler = new BleCmdResult();
                o = ler;
                ler.update(data, off);
                break;
            case CMD_LBS_Info:
                DeviceInfo deviceInfo = new DeviceInfo();
                o = deviceInfo;
                deviceInfo.update(data, off);
                break;
            case CMD_Setting_Info:
                HexUtil.formatHexString(data);
                CarSettingInfo settingInfo = new CarSettingInfo();
                o = settingInfo;
                settingInfo.update(data, off);
                break;
            case CMD_Write_Setting:
                o = data[off] & 0xff;
                break;
            case CMD_Get_Dev_Version:
                DevVersion dv = new DevVersion();
                o = dv;
                dv.update(data, off);
                break;
            case CMD_Update_Dev:
                // Expects at least 8 content bytes: four single-byte fields, then a 4-byte
                // little-endian total size.
                DevUpdateInfo dui = new DevUpdateInfo();
                o = dui;
                dui.update(data, off);
                break;
            default:
                byte[] copy = new byte[len];
                for (int i = 0; i < len; i++) {
                    copy[i] = data[off + i];
                }
                o = copy;
                break;
        }
        // Runs synchronously inside parse; with a null callback the result is simply dropped.
        if (mCb != null) mCb.onMsgCb(cmd, o);
    }

    /**
     * 蓝牙校验和规则，除去头尾和校验位其余数据累加，取低八位
     *
     * @param cmdData 单条命令包
     * @return 0-255的数字
     */
    private int cfCrc(byte[] cmdData) {
        // Adds unsigned bytes from the id through the last content byte, skipping the header,
        // checksum and end marker. Example: 0x0E + 0x02 + 0x00 + 0x0B + 0x00 = 0x1B.
        int sum = 0;
        for (int i = 2; i < cmdData.length - 2; i++) {
            sum += cmdData[i] & 0xff;
        }
        return (sum & 0xff);
    }


}
