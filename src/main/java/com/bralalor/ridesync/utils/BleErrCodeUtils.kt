/*
 * Maps numeric lock result codes to user-facing messages. LOCK keeps the codes as decimal string
 * constants, and its two functions turn an Int code into either a string resource id or localized
 * text. Both functions hold their own copy of the same code-to-message table, so a change to one
 * must be repeated in the other to keep them in step. Success code 0, code 6 and any unknown code
 * produce no message.
 */
package com.bralalor.ridesync.utils

import android.content.Context
import com.bralalor.ridesync.R

object BleErrCodeUtils {
    /**
     * The hex-looking suffixes hold decimal values: CODE_0A is "10" and CODE_10 is "16". These
     * strings match what code.toString() produces in the functions below.
     */
    object LOCK {
        /**
         *失败码：1
         */
        const val CODE_01="1"

        /**
         *失败码：2
         */
        const val CODE_02="2"

        /**
         *失败码：3
         */
        const val CODE_03="3"

        /**
         *失败码：4
         */
        const val CODE_04="4"

        /**
         *失败码：5
         */
        const val CODE_05="5"

        /**
         *失败码：6
         */
        const val CODE_06="6"

        /**
         *失败码：7
         */
        const val CODE_07="7"

        /**
         *失败码：8
         */
        const val CODE_08="8"

        /**
         *失败码：9
         */
        const val CODE_09="9"

        /**
         *失败码：10
         */
        const val CODE_0A="10"

        /**
         *失败码：11
         */
        const val CODE_0B="11"

        /**
         *失败码：12
         */
        const val CODE_0C="12"

        /**
         *失败码：13
         */
        const val CODE_0D="13"

        /**
         *失败码：14
         */
        const val CODE_0E="14"

        /**
         *失败码：15
         */
        const val CODE_0F="15"

        /**
         *失败码：16
         */
        const val CODE_10="16"

        /**
         *成功码：0
         */
        const val CODE_00="0"

        /**
         * Returns 0 instead of a resource id for codes 0 and 6 and for anything outside 1–16.
         * Callers must check for 0 before resolving it, because getString(0) throws
         * Resources.NotFoundException.
         */
        fun codeValueResId(code:Int): Int {
           // The Int is converted to text so it can be compared with the constant strings. Some
           // codes share a message: 1 and 5 both give the system-abnormal text, and 13 and 14 both
           // give unlock-failed. A negative code such as -1 becomes "-1" and falls through to
           // else.
           return when(code.toString()){
                "0"-> 0
                "1"-> R.string.system_abnormal_try_again_later
                "2"-> R.string.no_passed_digital_key_certification_contact_official_service
                "3"-> R.string.parse_failed_try_again_later
                "4"-> R.string.not_operate_frequently_try_again_later
                "5"->R.string.system_abnormal_try_again_later
                "6"->0
                "7"->R.string.no_permission_operation
                "8"-> R.string.please_try_again_later
                "9"-> R.string.battery_voltage_low_operation_failed
                "10"-> R.string.no_certification_contact_official_service
                "11"-> R.string.network_wake_up_failed
                "12"-> R.string.no_response_try_again_later
                "13"-> R.string.unlock_failed_try_again_later
                "14"-> R.string.unlock_failed_try_again_later
                "15"-> R.string.operate_when_vehicle_turned_off
                "16"-> R.string.try_again_after_approaching_vehicle
                else -> 0
            }
        }
        /**
         * Uses the same table as codeValueResId but resolves each entry through context. Where
         * that function returns 0, this one returns an empty string; for example, code 6 gives "".
         */
        fun codeValueString(context: Context,code:Int): String {
            return when(code.toString()){
                "0"-> ""
                "1"-> context.getString(R.string.system_abnormal_try_again_later)
                "2"-> context.getString(R.string.no_passed_digital_key_certification_contact_official_service)
                "3"-> context.getString(R.string.parse_failed_try_again_later)
                "4"-> context.getString(R.string.not_operate_frequently_try_again_later)
                "5"-> context.getString(R.string.system_abnormal_try_again_later)
                "6"-> ""
                "7"-> context.getString(R.string.no_permission_operation)
                "8"-> context.getString(R.string.please_try_again_later)
                "9"-> context.getString(R.string.battery_voltage_low_operation_failed)
                "10"-> context.getString(R.string.no_certification_contact_official_service)
                "11"-> context.getString(R.string.network_wake_up_failed)
                "12"-> context.getString(R.string.no_response_try_again_later)
                "13"-> context.getString(R.string.unlock_failed_try_again_later)
                "14"-> context.getString(R.string.unlock_failed_try_again_later)
                "15"-> context.getString(R.string.operate_when_vehicle_turned_off)
                "16"-> context.getString(R.string.try_again_after_approaching_vehicle)
                else -> ""
            }
        }
    }
}
