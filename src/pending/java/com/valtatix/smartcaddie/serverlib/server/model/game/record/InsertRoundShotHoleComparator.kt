/*
 * Orders RecordHole entries by ascending holeNo; two holes with the same number compare as equal.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class InsertRoundShotHoleComparator : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
