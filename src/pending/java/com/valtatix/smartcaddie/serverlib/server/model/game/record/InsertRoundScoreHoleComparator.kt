/*
 * Compares RecordHole entries by holeNo, so sorting gives ascending holes, e.g. hole 3 before hole
 * 10.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class InsertRoundScoreHoleComparator : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
