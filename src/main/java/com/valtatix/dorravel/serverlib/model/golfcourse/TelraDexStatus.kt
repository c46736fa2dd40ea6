package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

/**
 * The serialized key is telradexSeq with a lowercase c, so renaming the property changes the
 * expected key.
 */
@Serializable
data class TelraDexStatus(
    var telradexSeq: Long? = 0,
    var modifyDate: Long = 0,
    var status: Int? = 0,
    var normevelModifyDate: Long = 0,
    var normevelStatus: Int? = 0,
)
