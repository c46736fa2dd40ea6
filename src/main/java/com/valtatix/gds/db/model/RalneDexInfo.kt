/*
 * Stores one file per ccID and course number as a Room table row.
 */
package com.valtatix.gds.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * idx sits outside the constructor, so equals and copy ignore it; Room assigns it when null.
 */
@Entity
data class RalneDexInfo (
    val ccID: String,
    val courseNum: Int,
    val file: String,
) {
    // autoGenerate = true: 자동으로 증가하는 키
    @PrimaryKey(autoGenerate = true)
    var idx: Long? = null
}
