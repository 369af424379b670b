/*
 * Static helpers for connecting to and authenticating with a BLE device: event codes, service and
 * characteristic UUIDs, parsing a received 13-byte record, finding a characteristic, making random
 * strings, and AES-encrypting a password. The helpers keep no state; getChar also enables
 * notifications as a side effect, and getEncryptByte builds its key from the fixed prefix plus a
 * string supplied by the device.
 */
package com.bralalor.ble.frame.youth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.security.keystore.KeyProperties;

import com.calnevio.lib.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Cf110Utils {

    public static final int What_StopScanBle = 0;
    public static final int What_SetingDataUpdate = 1;// 设置项目有更新
    public static final int What_Rx_Ble_Datas = 589;// 接收到下位机的回复包
    public static final int What_Dev_ble_Enc = 0xC3;// 请求生成秘钥
    public static final int What_App_ble_authOK = 0xac;// 鉴权成功
    public static final int What_Start_Ble_Auth = 0x12a;// 开始鉴权
    public static final int What_Start_Discover_Service = 0x314;// 开始服务发现
    public static final int What_RF_Test_Result = 0x30f;// 当前射频测试结果
    public static final int What_Test = 992;

    public static final String SERVICE_Cmd_UUID = "0000B362-D6D8-C7EC-BDF0-EAB1BFC6BCBC";
    public static final String Char_Cmd_UUID = "0000B364-D6D8-C7EC-BDF0-EAB1BFC6BCBC";
    public static final String SERVICE_Auth_UUID = "0000b358-d6d8-c7ec-bdf0-eab1bfc6bcbc";
    /**
     * The mixed case in this UUID is harmless, since getChar compares ignoring case.
     */
    public static final String Char_Auth_UUID = "0000b360-d6d8-c7eC-bdf0-eab1bfc6bcbc";
    public static final String KEY_AESPerKey = "AESPREFIX";

    private static final String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String getBleMacAndPsw(byte[] dest) {
        StringBuilder stringBuilder = new StringBuilder();
        // Bytes 0-5 become a colon-separated uppercase hex MAC that is only logged; bytes 6-12
        // become seven returned characters. A null array or one under 13 bytes gives an empty
        // string, and bytes past index 12 are ignored.
        if (dest != null && dest.length != 0 && dest.length >= 13) {
            String bleMacAddr = String.format("%02X:%02X:%02X:%02X:%02X:%02X", dest[0], dest[1],
                    dest[2], dest[3], dest[4], dest[5]);
            LogUtils.aTag("BleYouth", "bleMacAddr=" + bleMacAddr);
            stringBuilder.append(String.format("%c%c%c%c%c%c%c", dest[6], dest[7], dest[8], dest[9], dest[10],
                    dest[11], dest[12]));
        }
        return stringBuilder.toString();
    }

    public static BluetoothGattCharacteristic getChar(BluetoothGatt bluetoothGatt,
                                                      BluetoothGattService service,
                                                      String SERVICE_UUID,
                                                      String DATA_UUID) {
        // A service with another UUID gives null without looking at its characteristics.
        if (!SERVICE_UUID.equalsIgnoreCase(service.getUuid().toString())) {
            return null;
        }

        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic characteristic2 : characteristics) {
            if (DATA_UUID.equalsIgnoreCase(characteristic2.getUuid().toString())) {
                // Notification is enabled locally on the first match only, just before it is
                // returned.
                bluetoothGatt.setCharacteristicNotification(characteristic2, true);
                return characteristic2;
            }
        }
        return null;
    }

    /**
     * Each character is drawn on its own from the 62 letters and digits in ALLCHAR; a length of 0
     * or less gives an empty string.
     */
    public static String generateRandomString(int length) {
        StringBuffer stringBuffer = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
        }
        return stringBuffer.toString();
    }

    public static byte[] getEncryptByte(String devRandomKeys, String pwd_str) {
        try {
            // The UTF-8 key must total 16, 24 or 32 bytes, so after the 9-character prefix an
            // ASCII device string of 7, 15 or 23 characters is needed; any other size makes init
            // throw InvalidKeyException and null is returned.
            String AESKey_Key = KEY_AESPerKey + devRandomKeys;
            byte[] AesKeyBuf = AESKey_Key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(AesKeyBuf, KeyProperties.KEY_ALGORITHM_AES);
            // Without padding, the password's UTF-8 length must be a multiple of 16 bytes,
            // otherwise doFinal throws IllegalBlockSizeException and null is returned; output
            // length equals input length.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] srcBuf = pwd_str.getBytes(StandardCharsets.UTF_8);
            return cipher.doFinal(srcBuf);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

}
