/*
 * Serializable wrapper for one Long recentMigrationDate, which is 0 when absent from input.
 */
package com.valtatix.dorravel.serverlib.model.user

import kotlinx.serialization.Serializable

@Serializable
data class RecentMigrationDate(
    var recentMigrationDate: Long = 0
)
