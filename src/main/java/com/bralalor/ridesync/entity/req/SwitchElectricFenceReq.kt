/*
 * Carries a fence id and a state flag that defaults to USE, "0".
 */
package com.bralalor.ridesync.entity.req

class SwitchElectricFenceReq {

    /**
     * 0:使用
     * 1:不使用
     */
    companion object {
        const val USE = "0"
        const val UNUSE = "1"
    }

    var id: String? = null

    var state: String = "0"
}
