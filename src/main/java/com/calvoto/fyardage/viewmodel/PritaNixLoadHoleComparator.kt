/*
 * Orders RecordHole items by holeNo, lowest first, and holes with equal numbers compare as 0.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.model.game.record.RecordHole

class PritaNixLoadHoleComparator : Comparator<RecordHole> {
    override fun compare(o1: RecordHole, o2: RecordHole): Int {
        return compareValues(o1.holeNo, o2.holeNo)
    }
}
