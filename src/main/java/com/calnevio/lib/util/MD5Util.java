package com.calnevio.lib.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

    // What the device keeps in place of a password's MD5 (which the server takes as the password):
    // "salt:hash", a salted, slow hash of it. A null MD5 gives null.
    public static String getPasswordHash(String md5) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return getPasswordHash(md5, byte2hex(salt));
    }

    private static String getPasswordHash(String md5, String salt) {
        if (md5 == null) {
            return null;
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            return salt + ":" + byte2hex(factory.generateSecret(new PBEKeySpec(md5.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded());
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    // Whether md5 is the MD5 of the password that the kept value was made from; a value kept as the
    // bare MD5 still matches it.
    public static boolean matchesPassword(String kept, String md5) {
        int colon = kept.indexOf(':');
        return md5 != null && kept.equals(colon < 0 ? md5 : getPasswordHash(md5, kept.substring(0, colon)));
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
