package com.valtatix.gds.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same as RalneDexInfo: idx is excluded from equals/copy and is assigned by Room when null.
 */
@Entity
data class UndulationMapInfo (
    val ccID: String,
    var courseNum: Int,
    var file: String,
) {
    // autoGenerate = true: 자동으로 증가하는 키
    @PrimaryKey(autoGenerate = true)
    var idx: Long? = null
}
