/*
 * Serializable pair of optional title and detail strings, both null unless supplied.
 */
package com.valtatix.dorravel.serverlib.model.user

import kotlinx.serialization.Serializable

@Serializable
data class ContactUs(
    var title: String? = null,
    var detail: String? = null
)
