/*
 * Supplies the round's total course hole count from the given RoundInfo on each call.
 */
package app.ralnedex

import com.calvoto.fyardage.support.datastore.RoundInfo

class RoundHoleCountProvider(val roundInfo: RoundInfo) : Function0<Int> {
    override fun invoke(): Int {
        return roundInfo.allCourseHoleCnt
    }
}
