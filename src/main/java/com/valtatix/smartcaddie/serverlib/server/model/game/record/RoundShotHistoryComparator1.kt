/*
 * Sorts RecordShotHistory entries by ascending shotNo; equal shot numbers compare as 0, so a
 * stable sort keeps their order.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import java.util.Comparator

class RoundShotHistoryComparator1 : Comparator<RecordShotHistory> {
    override fun compare(left: RecordShotHistory, right: RecordShotHistory): Int {
        return compareValues(left.shotNo, right.shotNo)
    }
}
