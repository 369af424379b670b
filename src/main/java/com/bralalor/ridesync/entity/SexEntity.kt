package com.bralalor.ridesync.entity

/**
 * <pre>
 *     描述 : 性别项
 * </pre>
 */
class SexEntity(var name: String, var flag: Int) {
    /**
     * Returns only name, so anything that displays this object via toString() shows the label and
     * hides flag.
     */
    override fun toString(): String {
        return name
    }
}
