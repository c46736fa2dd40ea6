/*
 * Function object that reads the courseId of a SmartPin identifier.
 */
package com.valtatix.smartpin

object CourseIdExtractor : Function1<SmartPinIdentifier, Int> {
    override fun invoke(identifier: SmartPinIdentifier) = identifier.courseId
}
