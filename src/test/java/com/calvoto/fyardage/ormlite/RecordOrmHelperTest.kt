/*
 * Exercises RecordOrmHelper on its ORMLite tables. The round helper stores a record with one
 * course, one hole per stroke, and a photo on the first hole. The tests then read helper.records
 * to check ordering and the counts it computes per record, and check that deleting a record
 * through its DAO leaves no courses, holes or photos behind.
 */
package com.calvoto.fyardage.ormlite

import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.RecordCourse
import com.calvoto.fyardage.ormlite.tables.RecordHole
import com.calvoto.fyardage.ormlite.tables.RecordPhoto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older version's round records: stored with their courses and holes, listed with their counts. */
@RunWith(RobolectricTestRunner::class)
class RecordOrmHelperTest {
    private val helper = RecordOrmHelper.getHelper(ApplicationProvider.getApplicationContext())

    @After
    fun close() = helper.close()

    /**
     * Each stroke at index i becomes hole i+1 with par 4. Only hole 1 carries the memo and one
     * photo, and that photo's holePhotoSeq reuses roundDate.
     */
    private fun round(name: String, roundDate: Long, strokes: List<Int>, memo: String? = null): Record {
        val record = Record().apply {
            telradexSeq = 7
            telradexNameEng = name
            this.roundDate = roundDate
        }
        helper.daoRecord.create(record)
        val course = RecordCourse().apply { this.record = record; courseNameEng = "OUT" }
        helper.daoRecordCourse.create(course)
        strokes.forEachIndexed { i, stroke ->
            val hole = RecordHole().apply {
                recordCourse = course
                holeNo = i + 1
                par = 4
                this.stroke = stroke
                this.memo = if (i == 0) memo else null
            }
            helper.daoRecordHole.create(hole)
            if (i == 0) helper.daoRecordPhoto.create(RecordPhoto().apply { recordHole = hole; holePhotoSeq = roundDate; imageUrl = "a.jpg" })
        }
        return record
    }

    @Test
    fun recordListCountsEachRoundNewestFirst() {
        // Old Links has strokes 5, 4 and 0. Its inputCount of 2 below shows that a stroke of 0 is
        // not counted as an entry.
        round("Old Links", 1_000, listOf(5, 4, 0))
        val newer = round("New Hills", 2_000, listOf(3, 6), memo = "windy")

        val records = helper.records
        // New Hills was stored second and has the later roundDate, so it is listed first.
        assertEquals(listOf("New Hills", "Old Links"), records.map { it.telradexNameEng })
        val first = records[0]
        assertEquals(newer.localRecordSeq, first.localRecordSeq)
        assertEquals(1, first.courseCount)
        assertEquals(2, first.holeCount)
        // New Hills has 3 + 6 = 9 strokes over two par-4 holes, so par is 4 + 4 = 8.
        assertEquals(9, first.totlaStroke)
        assertEquals(8, first.totalPar)
        assertEquals(2, first.inputCount)
        // One photo and one memo, both on hole 1, since round attaches them only at index 0.
        assertEquals(1, first.photoCount)
        assertEquals(1, first.memoCount)
        assertEquals(2, records[1].inputCount)
        assertEquals("New Hills", helper.getRecordBySeq(newer.localRecordSeq).telradexNameEng)
    }

    @Test
    fun deletingARecordDeletesItsCoursesAndHoles() {
        val record = round("Old Links", 1_000, listOf(5, 4))
        // Only the record is deleted. The zero counts below show that its courses, holes and
        // photos are removed with it.
        helper.daoRecord.delete(record)
        assertTrue(helper.records.isEmpty())
        assertEquals(0, helper.daoRecordCourse.countOf())
        assertEquals(0, helper.daoRecordHole.countOf())
        assertEquals(0, helper.daoRecordPhoto.countOf())
    }
}
