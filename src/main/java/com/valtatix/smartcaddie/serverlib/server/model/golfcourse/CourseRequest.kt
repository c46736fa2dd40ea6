/*
 * Serializable request body holding an optional country code, course name and description, each
 * defaulting to null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CourseRequest(
    var countryCode: String? = null,
    var courseName : String? = null,
    var description: String? = null
)
