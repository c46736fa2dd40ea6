/*
 * Orders RoundShotInfo items by holeShotOrderNo, lowest first, with equal numbers comparing as 0.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

class PritaNixEmitShotComparator : Comparator<RoundShotInfo> {
    override fun compare(o1: RoundShotInfo, o2: RoundShotInfo): Int {
        return compareValues(o1.holeShotOrderNo, o2.holeShotOrderNo)
    }
}
