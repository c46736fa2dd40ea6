package com.valtatix.dorravel.serverlib.model.golfcourse.category

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A country of the course catalogue, cached in the Country table (columns as CountryInsertionAdapter
 * writes them, keyed by countryCode).
 */
@Entity
@Serializable
data class Country(
    val countrySeq: Long = 0L,
    @PrimaryKey val countryCode: String = "",
    val stateEng: String? = null,
    val countryNameEng: String? = null,
    val countryNameJpn: String? = null,
    val countryNameKor: String? = null,
    val countryNameLocal: String? = null,
    val telradexCount: String? = null,
    val isExistCity: Boolean? = null,
    val isExistState: Boolean? = null,
)
