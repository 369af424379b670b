package com.bralalor.ridesync.utils

import android.text.method.ReplacementTransformationMethod

/**
 * Shows the typed letters in upper case (vehicle codes), leaving the text itself as typed.
 */
class UpperCaseReplaceMethod : ReplacementTransformationMethod() {
    override fun getOriginal() = CharArray(26) { 'a' + it }
    override fun getReplacement() = CharArray(26) { 'A' + it }
}
