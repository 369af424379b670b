/*
 * Callback contract that hands a FencePanelBean to its implementer.
 */
package com.bralalor.map_module.interfaces

import com.bralalor.map_module.bean.FencePanelBean

interface FencePanelInterface {
    fun getFencePanel(fencePanel: FencePanelBean)
}
