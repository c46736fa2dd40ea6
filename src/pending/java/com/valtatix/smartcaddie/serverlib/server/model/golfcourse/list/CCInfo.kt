/*
 * Club record bundling its courses and tees with a Compose-observable download state. Equality and
 * hashing rest only on telradexSeq, so hashed collections treat entries with the same sequence as
 * one club.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list

import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valtatix.smartcaddie.serverlib.server.DownloadState
import localization.LocalizedText

@Keep
class CCInfo(
    var id: Long = 0L,
    var telradexSeq: Long = 0L,
    var countryCode: String? = null,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var stateEng: String? = null,
    var locationX: Double = 0.0,
    var locationY: Double = 0.0,
    var registDate: Long = 0L,
    var modifyDate: Long = 0L,
    var normevelModifyDate: Long = 0L,
    var cityEng: String? = null,
    var status: Int? = 0,
    var normevelStatus: Int? = 0,
    var courseList: List<Course> = arrayListOf(),
    var teeList: List<Tee> = arrayListOf()
) {
    @Transient
    var tag: Any? = null

    /**
     * Starts at DownloadState.None; as a MutableState, writes to it recompose any Compose readers.
     */
    @Transient
    val state: MutableState<DownloadState> = mutableStateOf<DownloadState>(DownloadState.None)

    /**
     * Two entries are equal whenever telradexSeq matches, whatever their id, names or download
     * state.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CCInfo) {
            other.telradexSeq == this.telradexSeq
        } else {
            false
        }
    }

    /**
     * Hashes the one field equals compares, so equal entries always share a hash.
     */
    override fun hashCode(): Int {
        return telradexSeq.hashCode()
    }

    fun getAddress(): String? {
        // Null when cityEng is null; otherwise the city, with ", state" added only for a non-blank
        // stateEng, e.g. "Austin" and "TX" give "Austin, TX".
        return cityEng?.let {
            "$it${stateEng?.takeIf { state -> state.isNotBlank() }?.let { ", $it" } ?: ""}"
        }
    }

    fun getPreferredClubName(): String {
        // Tries a displayable non-empty local name, then the English name, then a fixed
        // placeholder.
        return telradexNameLocal?.takeIf { it.isNotEmpty() && LocalizedText.isDisplayable(it) } ?: (telradexNameEng ?: "Unknown Golf Club")
    }
}
