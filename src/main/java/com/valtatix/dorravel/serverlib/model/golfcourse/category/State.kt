/*
 * Serializable state record holding English and local names, and choosing which one to display.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.category

import com.valtatix.dorravel.serverlib.support.LocaleUtil
import kotlinx.serialization.Serializable

@Serializable
data class State(var countrySeq: Long = 0L,
                      var stateEng: String = "",
                      var stateLocal: String? = "") {
    /**
     * Uses stateLocal only if it is nonempty and LocaleUtil matches the current language;
     * otherwise, including when it is null, uses stateEng.
     */
    val preferredStateName: String
        get() = stateLocal?.takeIf { it.isNotEmpty() && LocaleUtil.isContainsCurrentLanguage(it) } ?: stateEng
}
