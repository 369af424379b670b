/*
 * Immutable holder for one vehicle's sharing details, with its binding and permanence flags kept
 * as integers.
 */
package com.bralalor.ridesync.module.home.bean

data class ShareInfoBean(
    val bindStatus: Int,
    val hasPermanent: Int,
    val shareEndDate: String,
    val shareRemainingTime: String,
    val shareStatus: String,
    val shareUserName: String,
    val vehicleId: String
)
