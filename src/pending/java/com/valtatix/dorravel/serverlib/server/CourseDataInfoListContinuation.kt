/*
 * Invoking it calls getCourseDataInfoList on the service with all five arguments null.
 */
package com.valtatix.dorravel.serverlib.server

class CourseDataInfoListContinuation(
    private val service: GbDeviceService
) {
    suspend operator fun invoke() = service.getCourseDataInfoList(
        null,
        null,
        null,
        null,
        null
    )
}
