/*
 * Callbacks an implementer receives as a mirroring connection starts, succeeds, fails, ends or
 * changes projection status.
 */
package com.bralalor.motoplay.listener

interface MirrorConnectStatusListener {
    fun onConnectStart()

    fun onFindDevice(macAddress: String)

    fun onDisconnect()

    fun onConnectError(code: Int, message: String)

    fun onConnectSuccess()

    fun onProjectionConnectStatusChange(status: Int)
}
