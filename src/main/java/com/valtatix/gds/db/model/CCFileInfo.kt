package com.valtatix.gds.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per ccID; RalneDexInfo and UndulationMapInfo rows join on this ccID.
 */
@Entity
data class CCFileInfo(
    @PrimaryKey
    val ccID: String,
    val downloadDateTime: Long = 0L,
    val altitudeFile: String? = null
)
