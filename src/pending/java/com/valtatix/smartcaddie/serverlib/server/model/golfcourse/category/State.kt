package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.category

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import localization.LocalizedText

/**
 * Defaults let kotlinx decoding fill in fields missing from the payload, and stateLocal may arrive
 * null.
 */
@Keep
@Serializable
class State(
    var countrySeq: Long = 0L,
    var stateEng: String = "",
    var stateLocal: String? = ""
) {
    // Local name when it is non-empty and usable, otherwise the English one
    fun getPreferredStateName(): String {
        return stateLocal?.takeIf { it.isNotEmpty() && LocalizedText.isDisplayable(it) } ?: stateEng
    }
}
