/*
 * Orders records by ascending modifyDate; compareValues puts null dates first.
 */
package com.valtatix.dorravel.serverlib

import com.valtatix.dorravel.serverlib.model.game.record.Record

class RecordModifyDateComparator : Comparator<Record> {
    override fun compare (o1: Record, o2: Record): Int = compareValues(o1.modifyDate, o2.modifyDate)
}
