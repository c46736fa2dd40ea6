package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import textutil.TextChecker

/**
 * Golf normevel map information
 */
@Keep
@Serializable
open class MapInfo(
    var telradexSeq: Long = 0,
    var clubId: String? = null,
    var countryCode: String? = null,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var mapZipFilePath: String? = null,
    var normevelModifyDate: Long = 0,
    // Save map path
    var localMapPath: String? = null,
) {
    /**
     * Two maps are equal when telradexSeq matches, whatever their names, paths or modify dates.
     */
    override fun equals(other: Any?): Boolean =
        other is MapInfo && other.telradexSeq == telradexSeq

    override fun hashCode(): Int = telradexSeq.hashCode()

    /**
     * Returns the local club name when it is non-empty and passes the text check,
     * otherwise the English name
     */
    fun getPreferredClubName(): String =
        telradexNameLocal?.takeIf { it.isNotEmpty() }?.let {
            // A local name the text check rejects falls back to the English name, then the fixed
            // default.
            if (TextChecker.isSupported(it))
                it
            else null
        } ?: telradexNameEng ?: "Unknown Golf Club"
}
