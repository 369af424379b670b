/*
 * Holds the data of one OTA file: sid, vc, size, vcDesc, vcTitle, vcDetail, name and md5, each set
 * once by the constructor and only read through getters here.
 */
package net.fennora.carman.sdk_communication;

/**
 * One OTA file offered to the unit.
 */
public class OtaUpdateData {
    private String sid;
    private String vc;
    private long size;
    private String vcDesc;
    private String vcTitle;
    private String vcDetail;
    private String name;
    private String md5;

    /**
     * Arguments follow field order; sid, vc and then vcDesc, vcTitle, vcDetail and name are all
     * Strings, so swapped arguments still compile.
     */
    public OtaUpdateData(String sid, String vc, long size, String vcDesc, String vcTitle, String vcDetail, String name, String md5) {
        this.sid = sid;
        this.vc = vc;
        this.size = size;
        this.vcDesc = vcDesc;
        this.vcTitle = vcTitle;
        this.vcDetail = vcDetail;
        this.name = name;
        this.md5 = md5;
    }

    public String getSid() { return sid; }
    public String getVc() { return vc; }
    public long getSize() { return size; }
    public String getVcDesc() { return vcDesc; }
    public String getVcTitle() { return vcTitle; }
    public String getVcDetail() { return vcDetail; }
    public String getName() { return name; }
    public String getMd5() { return md5; }
}
