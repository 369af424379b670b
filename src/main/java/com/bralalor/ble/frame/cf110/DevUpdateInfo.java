/*
 * Decodes an 8-byte update status: four unsigned bytes for type, state, percent and info, followed
 * by a 4-byte little-endian total size.
 */
package com.bralalor.ble.frame.cf110;

/**
 * 0x10
 * 文件类型，0-模块m程序，1-模块w程序,2 -资源文件，3-模块版本,4-文件升级完成，5-错误信息，6-删除文件
 * （0-7 可下载；8-0xE个别可定制;>0xF 错误信息）： 0-7 可下载的， 0-6同上错误描述，7-删除全部可下载文件
 * 0- 成功
 * 1- 文件不存在
 * 2- 新版本弱于旧版本
 * 3- 错误升级版本（版本不匹配）
 * 4- 升级版本相同
 */
public class DevUpdateInfo {
    public int type;
    public int state;//0-准备，1升级中 2升级成功，3升级失败
    public int percent;
    public int info;
    public int totalSize;

    public void update(byte[] values, int offset) {
        type = values[offset] & 0xff;
        state = values[offset + 1] & 0xff;
        percent = values[offset + 2] & 0xff;
        info = values[offset + 3] & 0xff;
        // Read as a signed 32-bit value, so a size above 2147483647 comes out negative.
        totalSize = CommonTool.bytes2Int32(values, offset + 4);
    }

    @Override
    public String toString() {
        return "DevUpdateInfo{" +
                "type=" + type +
                ", state=" + state +
                ", percent=" + percent +
                ", info=" + info +
                ", totalSize=" + totalSize +
                '}';
    }
}
