/*
 * Orders RecordHole entries by ascending holeNo, e.g. hole 1 sorts before hole 18.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class RoundScoreHoleComparator1 : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
