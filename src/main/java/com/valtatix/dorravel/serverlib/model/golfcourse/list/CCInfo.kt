package com.valtatix.dorravel.serverlib.model.golfcourse.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.support.LocaleUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CCInfo(
    var id: Long = 0L,
    var telradexSeq: Long = 0L,
    var ccid: Long? = 0L,
    var countryCode: String? = null,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var stateEng: String? = null,

    var locationX: Double = 0.0,
    var locationY: Double = 0.0,

    var registDate: Long = 0,
    var modifyDate: Long = 0,
    var normevelModifyDate: Long = 0,

    var cityEng: String? = null,

    var status: Int? = 0,
    var normevelStatus: Int? = 0,

    var courseList: List<Course> = ArrayList(),
    var teeList: List<Tee> = ArrayList(),

    ) {
    /**
     * Kept out of serialization, so it never reaches or comes back from encoded data.
     */
    @Transient
    var tag: Any? = null

    /**
     * Starts at None and keeps any value set through it for the life of this object; kept out of
     * serialization.
     */
    @Transient
    val state: MutableState<CourseDownloadState> = mutableStateOf(CourseDownloadState.None)

    val preferredClubName: String
        get() {
            // The local name wins only when non-empty and in the current language; otherwise the
            // English name, then a fixed fallback.
            val local = telradexNameLocal
                ?.takeIf { it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it) }

            if (local != null) {
                return local
            }

            return telradexNameEng ?: "Unknown Golf Club"
        }

    // City, followed by ", <state>" when the state is not blank
    val address: String?
        get() = cityEng?.let { city -> city + (stateEng?.takeIf { it.isNotBlank() }?.let { ", $it" } ?: "") }

    // Clubs are identified by their sequence number only
    override fun equals(other: Any?): Boolean {
        return other is CCInfo && other.telradexSeq == telradexSeq
    }

    override fun hashCode(): Int = telradexSeq.hashCode()
}
