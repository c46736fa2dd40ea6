/*
 * Models a JSON response with a result, a message, a data_count field and a list of CourseDataInfo
 * entries.
 */
package com.valtatix.dorravel.serverlib.model.gbwatch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseDataInfoList(
    val result: String,
    val message: String,
    @SerialName("data_count")
    val dataCount: Int,
    val data: List<CourseDataInfo>
)
