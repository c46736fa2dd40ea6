/*
 * Serializable title and detail pair; either stays null when not supplied.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactUs(
    var title: String? = null,
    var detail: String? = null
)
