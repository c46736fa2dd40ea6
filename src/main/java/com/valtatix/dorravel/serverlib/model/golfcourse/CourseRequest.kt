/*
 * Holds a course's country code, name and description; omitted keys decode as null.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

@Serializable
data class CourseRequest(
    var countryCode: String? = null,
    var courseName: String? = null,
    var description: String? = null
)
