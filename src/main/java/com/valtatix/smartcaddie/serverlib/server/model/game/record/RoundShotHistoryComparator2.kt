/*
 * Compares two RecordShotHistory entries by shotNo, so sorting gives ascending shot order, e.g.
 * shot 2 before shot 5.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class RoundShotHistoryComparator2 : Comparator<RecordShotHistory> {
    override fun compare(left: RecordShotHistory, right: RecordShotHistory): Int {
        return compareValues(left.shotNo, right.shotNo)
    }
}
