package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

/**
 * Compares RecordHole entries by holeNo, so sorting gives ascending holes, e.g. 4 before 9.
 */
class RoundShotHoleComparator2 : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
