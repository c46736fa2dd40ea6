/*
 * Runs one of two callbacks, depending on whether the round is currently on its first course.
 */
package app.round.ui

import com.calvoto.fyardage.support.datastore.RoundInfo

class FirstCourseBranchLambda(private val roundInfo: RoundInfo, private val onFirstCourse: () -> Unit, private val onOtherCourse: () -> Unit) : () -> Unit {
    /**
     * The index is read on every call, so only a value of exactly 0 picks onFirstCourse.
     */
    override fun invoke() { if (roundInfo.currentCourseIndex == 0) onFirstCourse() else onOtherCourse() }
}
