/*
 * Records BLE diagnostic events as compact text in a multi-process MMKV store under the key
 * ble_log. Each public method turns its call into an event number plus up to three values and
 * hands them to event. event appends one token that ends in a timestamp and a bar, then passes the
 * whole accumulated string to FileIOUtils.saveFile.
 */
package com.bralalor.ble

import com.calnevio.lib.util.FileIOUtils
import com.tencent.mmkv.MMKV

object BleLog {

    var mk: MMKV? = MMKV.mmkvWithID("ble_log_zee", MMKV.MULTI_PROCESS_MODE)

    /**
     * Only triggers 0 to 4 are logged, each as event 0 with the trigger as its value; any other
     * value writes nothing.
     */
    fun scanTrigger(trigger: Int) {
        when (trigger) {
            0 -> {
                event(0, 0)
            }
            1 -> {
                event(0, 1)
            }
            2 -> {
                event(0, 2)
            }
            3 -> {
                event(0, 3)
            }
            4 -> {
                event(0, 4)
            }
        }
    }

    /**
     * 扫描到的类型
     */
    fun scanType(scanTpype: Int) {
        event(1, scanTpype)
    }

    /**
     * 扫描结果
     */
    fun scanResult(scanTpype: Int) {
        event(2, scanTpype)
    }

    /**
     * 扫描停止原因
     */
    fun scanStop(stopScanTpype: Int) {
        event(3, stopScanTpype)
    }

    fun connectSuccess() {
        event(4)
    }

    /**
     * 是否设置成功mtu
     */
    fun mtuStatus(mutStatus: Int) {
        event(5, mutStatus)
    }

    /**
     * 验证指令
     */
    fun authAction(auth: Int) {
        // An auth value of 1 logs event 6, and every other value logs event 7.
        if (auth == 1) {
            event(6)
        } else {
            event(7)
        }
    }

    /**
     * 验证结果
     */
    fun authSuccess(auth: Int) {
        event(8, auth)
    }

    fun notify(auth: Int) {
        event(9, auth)
    }

    /**
     * 断开方式
     */
    fun connectDis(auth: Int) {
        event(10, auth)
    }

    /**
     * 扫描连接错误
     */
    fun connectErr(auth: Int) {
        event(11, auth)
    }

    /**
     * 扫描模式
     */
    fun scanMode(auth: Boolean) {
        // The mapping is inverted: true logs 0 and false logs 1.
        event(12, if (!auth) 1 else 0)
    }

    /**
     * 权限状态
     */
    fun permissionStatus(permissionStatus: Int) {
        event(13, permissionStatus)
    }

    /**
     * 发送详细命令
     */
    fun sendTboxControlCode(tboxControlCode: Int) {
        event(14, tboxControlCode)
    }

    /**
     * 返回详细命令
     */
    fun getTboxControlCode(tboxControlCode: Int, bleCode: Int, errorCode: Int) {
        event(15, tboxControlCode, bleCode, errorCode)
    }

    /**
     * 当前发送蓝牙命令超时
     */
    fun commandTimeout(code: Int) {
        // Always adds a bleCode of 1, so commandTimeout(7) appends e18_7_1_<millis>|.
        event(18, code, 1)
    }

    /**
     * The values -111 and -1 are sentinels that leave bleCode and errorCode out of the token. For
     * example, event(15, 5, 2, 0) appends e15_5_2_0_<millis>| and event(4) appends e4_0_<millis>|.
     * A real bleCode of -111 or errorCode of -1 is therefore dropped.
     */
    private fun event(trigger: Int, mutStatus: Int = 0, bleCode: Int = -111, errorCode: Int = -1) {
        // Nothing is appended when mk is null, but saveFile is still called afterwards.
        mk?.let {
            it.putString("ble_log", it.getString("ble_log", "")?.plus("e${trigger}_${mutStatus}${if (bleCode != -111) "_$bleCode" else ""}" +
                    "${if (errorCode != -1) "_$errorCode" else ""}_${System.currentTimeMillis()}" + "|"))
        }
        FileIOUtils.saveFile(mk?.getString("ble_log", "").toString())
    }

}
