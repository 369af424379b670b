package com.calnevio.lib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private MD5Util() {
    }

    //md5加密
    public static String getMD5(String msg) {
        // Null or empty input returns null rather than a digest.
        if (msg == null || msg.length() == 0) {
            return null;
        }
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5"); //此处填写所需要的加密方式
            md.update(msg.getBytes());
            result = byte2hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return result;
    }

    public static String byte2hex(byte[] b) { // 二进制转十六进制
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // The & 0xFF mask lifts the signed byte into 0..255. Single digits get a leading zero,
            // so 0x0A becomes "0a", and an MD5 digest yields 32 lowercase characters.
            stmp = (Integer.toHexString(b[n] & 0xFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
            if (n < b.length - 1)
                hs = hs + "";
        }
        return hs;
    }

}
