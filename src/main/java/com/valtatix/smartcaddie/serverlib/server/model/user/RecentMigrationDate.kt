/*
 * Serializable wrapper for one Long, which defaults to 0 when the field is absent.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecentMigrationDate(var recentMigrationDate: Long = 0)
