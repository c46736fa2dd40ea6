/*
 * Compares RecordHole entries by holeNo; a negative result means left has the lower hole number.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class RoundScoreHoleComparator2 : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
