/*
 * Holds update details; check defaults to false, and the other constructor arguments must be
 * non-null.
 */
package com.bralalor.ridesync.entity.resp

class VehicleUpdateBean(var codeMessage: String, var code: String, var check: Boolean = false,
    var url: String)
