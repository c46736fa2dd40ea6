/*
 * Sorts records newest first by reversing the roundDate comparison; any null roundDate sorts last.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.model.game.record.Record

import java.util.Comparator

class RecordDateComparator : Comparator<Record> {
    override fun compare(o1: Record, o2: Record): Int =
        compareValues(o2.roundDate, o1.roundDate) // 최신 순 정렬
}
