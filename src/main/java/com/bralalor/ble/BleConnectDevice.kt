/*
 * Keeps the MAC address, encryption info, VIN and vehicle type of the connected car in the
 * key-value store held by BleConstant.mk. MAC and encryption info are also kept in memory as a
 * fallback for when that store is null. Readers prefer the stored value, then memory, then an
 * empty string.
 */
package com.bralalor.ble

import com.bralalor.ble.frame.control.EncryptInfoBean

/**
 * 连接目标设备
 */
object BleConnectDevice {
    /**
     * In-memory copy read only when BleConstant.mk is null or holds no value under "ble_mac_key".
     */
    var macAddress: String? = null
    var encryptInfoBean: EncryptInfoBean? = null

    /**
     * 保存当前 已连接的mac地址 解密信息
     */
    fun setConnectCurMac(
        mac: String?,
        encryptInfoBean: EncryptInfoBean?,
        vinNo: String?,
        vehicleType: String? = null
    ) {
        // Every write uses a safe call, so while mk is null only the two fields below are updated,
        // and the VIN and vehicle type are lost.
        BleConstant.mk?.encode("ble_mac_key", mac)
        BleConnectDevice.macAddress = mac

        BleConstant.mk?.encode("encrypt_key", encryptInfoBean)
        BleConnectDevice.encryptInfoBean = encryptInfoBean


        BleConstant.mk?.encode("vinNo", vinNo)

        /**
         * 车类型
         */
        BleConstant.mk?.encode("vehicleType", vehicleType)
    }

    fun getConnectCurMac(): String {
        // Stored value wins over memory; for example, with mk null and macAddress null the result
        // is "".
        return BleConstant.mk?.decodeString("ble_mac_key") ?: (macAddress ?: "")
    }

    fun getConnectCurEncrypt(): EncryptInfoBean? {
        return BleConstant.mk?.decodeParcelable(
            "encrypt_key",
            EncryptInfoBean::class.java
        ) ?: encryptInfoBean
    }

    /**
     * No in-memory fallback here, so the result is "" whenever mk is null or the key was never
     * written.
     */
    fun getVinNo(): String {
        return BleConstant.mk?.decodeString("vinNo") ?: ""
    }

    fun getVehicleType(): String {
        return BleConstant.mk?.decodeString("vehicleType") ?: ""
    }
}
