/*
 * Calls getNearbyCourses with zero for all four arguments when executed.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class NearbyCoursesContinuation(private val service: GbService) {
    suspend fun execute() = service.getNearbyCourses(0.0, 0.0, 0, 0)
}
