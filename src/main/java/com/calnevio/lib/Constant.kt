/*
 * Shared intent keys, request codes, a result key and a countdown value.
 */
package com.calnevio.lib

class Constant {

    companion object {
        private const val BASE = 1000
        const val INTENT_DATA_RIDS = "intent_data_rids"
        const val INTENT_DATA_ANCHORS = "intent_data_anchors"
        /**
         * BASE + 1 gives 1001, and the next code gives 1002.
         */
        const val REQUEST_CODE_MODIFYNICKNAME = BASE + 1
        const val REQUEST_CODE_RECORD_VIDEO = BASE + 2
        const val RESULT_KEY_NAME = "name"
        val COUNT_DOWN_TIME = 60L
    }
}
