/*
 * Sorts RecordHole entries by ascending holeNo; equal hole numbers return 0 and keep their order.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class RoundShotHoleComparator1 : Comparator<RecordHole> {
    override fun compare(left: RecordHole, right: RecordHole): Int {
        return compareValues(left.holeNo, right.holeNo)
    }
}
