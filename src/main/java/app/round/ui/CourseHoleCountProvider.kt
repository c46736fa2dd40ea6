/*
 * Returns the round's total course hole count, read on each call.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.RoundInfo

class CourseHoleCountProvider(private val roundInfo: RoundInfo) : () -> Int {
    override fun invoke(): Int = roundInfo.allCourseHoleCnt
}
