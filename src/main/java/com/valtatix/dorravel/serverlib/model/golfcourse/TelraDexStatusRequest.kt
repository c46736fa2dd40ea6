/*
 * Serializable holder for a list of gcSeqs Long values.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

/**
 * The empty-list default lets decoding succeed when gcSeqs is missing.
 */
@Serializable
data class TelraDexStatusRequest(
    var gcSeqs: List<Long> = emptyList()
)
