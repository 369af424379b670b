/*
 * Mutable theme entry with a name, a URL and a selection flag that starts false.
 */
package com.bralalor.ridesync.entity.resp

class ThemeBean {
    var name: String? = null
    var themeUrl: String? = null
    var seleted = false
}
