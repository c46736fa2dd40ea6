/*
 * Holds one golf course entry read with kotlinx.serialization, plus download state that is kept
 * out of serialization.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.support.LocaleUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GolfCourseItem(
    var distance: Double? = 0.0,
    // 골프장 ID
    var telraDexSeq : Long? = 0,
    var ccid : Long? = 0,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var locationX: Double = 0.0,
    var locationY: Double = 0.0,
    var modifyDate: Long = 0L,
    var normevelModifyDate: Long = 0L
) {
    /**
     * Defined in the class body, so it is left out of equals and copy; each decoded or copied item
     * starts at None.
     */
    @Transient val state: MutableState<CourseDownloadState> = mutableStateOf(CourseDownloadState.None)
    @Transient var countryCode: String? = ""
    @Transient var address: String? = ""

    /**
     * For example, an empty local name with a null English name gives "Unknown Golf Club".
     */
    val preferredClubName: String
        get() = telradexNameLocal?.takeIf { it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it) }
            ?: telradexNameEng
            ?: "Unknown Golf Club"
}
