/*
 * One telradex list entry: distance, names, coordinates and modify dates, plus transient download
 * state, country code and address kept outside the constructor.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import com.valtatix.smartcaddie.serverlib.server.DownloadState
import textutil.isDisplayableName

@Keep
class TelraDexListItem(
    var distance: Double? = 0.0,
    var telraDexSeq: Long? = 0,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var locationX: Double = 0.0,
    var locationY: Double = 0.0,
    var modifyDate: Long = 0,
    var normevelModifyDate: Long = 0,
) {
    /**
     * Compose state starting at None, so UI that reads it updates when the download state changes.
     */
    @Transient
    val state = mutableStateOf<DownloadState>(DownloadState.None)
    @Transient
    var countryCode: String = ""
    @Transient
    var address: String = ""
    /**
     * An empty English name is returned as is; only a null one becomes the fixed placeholder.
     */
    val preferredClubName: String
        get() {
            // Falls back to the English name when the local name is empty or not accepted
            return telradexNameLocal?.takeIf { it.isNotEmpty() && isDisplayableName(it) }
                ?: telradexNameEng ?: "Unknown Golf Club"
        }
}
