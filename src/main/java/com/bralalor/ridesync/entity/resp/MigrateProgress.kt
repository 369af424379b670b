/*
 * Immutable holder of three nullable strings: progress, status and taskId.
 */
package com.bralalor.ridesync.entity.resp

data class MigrateProgress(
    val progress: String?,
    val status: String?,
    val taskId: String?
)
