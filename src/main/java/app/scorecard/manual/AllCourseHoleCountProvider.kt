/*
 * Reads roundInfo.allCourseHoleCnt again on every call and returns it as a () -> Int.
 */
package app.scorecard.manual

import com.calvoto.fyardage.support.datastore.RoundInfo

class AllCourseHoleCountProvider(private val roundInfo: RoundInfo) : () -> Int {
    override fun invoke(): Int {
        return roundInfo.allCourseHoleCnt
    }
}
