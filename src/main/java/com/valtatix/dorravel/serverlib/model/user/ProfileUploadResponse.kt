/*
 * Open serializable upload response whose only encoded field is result.
 */
package com.valtatix.dorravel.serverlib.model.user

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class ProfileUploadResponse(
    var result: String? = null
) {
    /**
     * Skipped in encoding and decoding, so it stays null unless code sets it.
     */
    @Transient
    var fullResult: String? = null
}
