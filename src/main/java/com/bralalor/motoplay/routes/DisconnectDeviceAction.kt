/*
 * Callable object that disconnects the device through ScreenCastManager.
 */
package com.bralalor.motoplay.routes

import com.bralalor.motoplay.utils.ScreenCastManager

internal object DisconnectDeviceAction : () -> Unit {
    override fun invoke() {
        ScreenCastManager.disconnectDevice()
    }
}
