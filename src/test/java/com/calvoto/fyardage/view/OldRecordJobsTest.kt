/*
 * Runs the older records screens on rounds that localRound stores. It covers the records list,
 * deletes on the phone and the server, the detail page's course and diary tabs, the diary list and
 * editor, and home's links into a round's detail. record and firstHole read the local table again
 * through a new OrmLite helper each time. synced starts home and waits for a round's server seqs,
 * which the tests that delete or write diaries to the server need first. Dialogs are confirmed
 * through ShadowDialog, and waits either poll with waitFor or advance the main looper by fixed
 * seconds.
 */
package com.calvoto.fyardage.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.RecordHole
import com.calvoto.fyardage.util.PictureSelectFragment
import com.calvoto.fyardage.view.diary.RoundDiaryListFragmentActivity
import com.calvoto.fyardage.view.diary.RoundDiaryWriteActivity
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/** The older version's jobs after a round: its records, their detail and diary, under its own application. */
class OldRecordJobsTest : OldJobsTest() {
    /**
     * Returns null when no row has that seq. The delete tests use this as the sign of removal.
     */
    private fun record(localRecordSeq: Long): Record? {
        val helper = RecordOrmHelper.getHelper(app)
        try {
            return helper.daoRecord.queryForId(localRecordSeq)
        } finally {
            helper.close()
        }
    }

    /**
     * The first hole of the first course holds the diary's memo and photos. The !! fails the test
     * if the round is gone.
     */
    private fun firstHole(localRecordSeq: Long): RecordHole = record(localRecordSeq)!!.roundCourseList.first().roundHoleList.first()

    /** The phone syncs its records with the server when the main screen starts; waits until [round] has its server seqs. */
    private fun synced(round: Record): Record {
        // Home's start is what syncs. The launched screen is closed after the test.
        launch(MainActivity::class.java)
        // Needs both isSynced and a non-zero roundMemberSeq. The row is then read again so the
        // caller gets those seqs.
        waitFor("the round on the server") { record(round.localRecordSeq)?.let { it.isSynced && it.roundMemberSeq != 0L } == true }
        return record(round.localRecordSeq)!!
    }

    /**
     * Opens the detail with the round's roundSeq, roundMemberSeq and localRecordSeq as extras.
     */
    private fun detail(round: Record) = launch(RecordDetailFragmentActivity::class.java, Intent(app, RecordDetailFragmentActivity::class.java)
        .putExtra("roundSeq", round.roundSeq).putExtra("roundMemberSeq", round.roundMemberSeq).putExtra("localRecordSeq", round.localRecordSeq))

    @Test
    fun recordsListShowsTheRoundsClubHolesAndScore() {
        // 4+5+3+6+4+4+3+5+4 = 38 over nine holes, the score and hole count the first row shows.
        localRound(listOf(4, 5, 3, 6, 4, 4, 3, 5, 4))
        val list = launch(RecordFragmentActivity::class.java).findViewById<ListView>(R.id.listview_main)
        waitFor("the round in the list") { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Maple Hill Country Club", row.findViewById<TextView>(R.id.tv_main_list_row_title).text.toString())
        assertEquals("9", row.findViewById<TextView>(R.id.tv_main_list_row_hole).text.toString())
        assertEquals("38", row.findViewById<TextView>(R.id.tv_main_score).text.toString())
    }

    @Test
    fun longPressDeletesTheRoundHereAndOnTheServer() {
        signIn()
        val round = synced(localRound(List(9) { 4 }))
        val records = launch(RecordFragmentActivity::class.java)
        val list = records.findViewById<ListView>(R.id.listview_main)
        waitFor("the round in the list") { list.childCount > 0 }
        // Kept so the check can require exactly one row fewer.
        val shown = list.adapter.count
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the delete queues behind the list's statistics request (two seconds' wait) on the app's task queue
        waitFor("the round deleted", 30) { record(round.localRecordSeq) == null && list.adapter.count == shown - 1 }
        // The round is also gone from the server's first 100 rounds.
        assertTrue(RequestClient.getClient(app).getRoundList(0, 100).execute().body()!!.none { it.roundMemberSeq == round.roundMemberSeq })
    }

    @Test
    fun aRoundTheServerCannotDeleteStaysOnThePhone() {
        signIn()
        // never saved on the server: it has no server seqs
        val round = localRound(List(9) { 4 })
        val records = launch(RecordFragmentActivity::class.java)
        val list = records.findViewById<ListView>(R.id.listview_main)
        waitFor("the round in the list") { list.childCount > 0 }
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Three seconds of looper time let the delete attempt run. The row must still be on the
        // phone afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(record(round.localRecordSeq) != null)
    }

    @Test
    fun detailCourseTabListsTheHolesPlayed() {
        val page = detail(localRound(listOf(4, 5, 3, 6, 4, 4, 3, 5, 4)))
        page.findViewById<android.view.View>(R.id.tabCourse).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The course tab puts a ListView as the first child of the content frame.
        val list = page.findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0) as ListView
        assertEquals("East", list.adapter.getItem(0))
        // Item 0 is the course name, and item 2 reads hole 2 with par 4 and its 5 strokes.
        assertEquals("  2  Par 4  5  (0)", list.adapter.getItem(2))
    }

    @Test
    fun diaryWrittenFromTheDiaryTabKeepsItsPhotoAndMemoWithTheRound() {
        signIn()
        // Synced first, so the diary can reach this round on the server.
        val round = synced(localRound(List(9) { 4 }))
        val page = detail(round)
        page.findViewById<android.view.View>(R.id.tabRoundDiary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<android.view.View>(R.id.btnWriteDiary).performClick()
        // The editor is launched with the intent that the detail page started.
        val write = launch(RoundDiaryWriteActivity::class.java, shadowOf(page).nextStartedActivity)
        // the picture the picker hands back
        val photo = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // The same broadcast the picker sends, kept to the app's package, carrying the file's uri.
        app.sendBroadcast(Intent(PictureSelectFragment.ACTION_PICTURE_SELECTED).putExtra("uri", Uri.fromFile(photo)).setPackage(app.packageName))
        val photos = write.findViewById<RecyclerView>(R.id.recyclerView)
        // Two items means the add button plus the uploaded photo.
        waitFor("the photo uploaded") { photos.adapter!!.itemCount == 2 }
        write.findViewById<EditText>(R.id.mEtextMemo).setText("Birdie on 3")
        // Save is chosen through its menu item, and the editor finishing marks the save done.
        write.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitFor("the diary saved") { write.isFinishing }
        val hole = firstHole(round.localRecordSeq)
        assertEquals("Birdie on 3", hole.memo)
        val url = hole.scorePhotoList.single().imageUrl
        // The stored imageUrl serves back the same seven bytes written above, so the upload
        // reached the server.
        assertEquals(listOf<Byte>(-1, -40, -1, -32, 1, 2, 3), URL(url).readBytes().toList())
        waitFor("the diary on the server") {
            // Polls the server's round list until this round's first hole carries the memo.
            RequestClient.getClient(app).getRoundList(0, 100).execute().body()!!.single { it.roundMemberSeq == round.roundMemberSeq }.roundCourseList.first().roundHoleList.first().memo == "Birdie on 3"
        }
    }

    @Test
    fun detailDiaryTabShowsTheDiaryAndDeletesIt() {
        // The memo on the first hole gives the diary tab something to show.
        val round = localRound(List(9) { 4 }, memo = "Windy day")
        val page = detail(round)
        page.findViewById<android.view.View>(R.id.tabRoundDiary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Windy day", page.findViewById<TextView>(R.id.tvContents).text.toString())
        page.findViewById<android.view.View>(R.id.btnDiaryDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Four seconds of looper time for the delete to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The memo becomes an empty string, not null, and the no-diary layout shows.
        assertEquals("", firstHole(round.localRecordSeq).memo)
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.lNoRoundDiary).visibility)
    }

    @Test
    fun roundDiaryListListsTheDiariesAndDeletesOne() {
        localRound(List(9) { 4 }, memo = "Windy day")
        // a round without a diary is not listed
        localRound(List(9) { 5 })
        val diaries = launch(RoundDiaryListFragmentActivity::class.java)
        val list = diaries.findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        // Counted before the delete.
        val shown = list.adapter!!.itemCount
        // Measured and laid out by hand so that the RecyclerView has child rows for getChildAt.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // the newest diary first
        assertEquals("Windy day", list.getChildAt(0).findViewById<TextView>(R.id.tvContents).text.toString())
        list.getChildAt(0).findViewById<android.view.View>(R.id.btnDiaryDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Exactly one diary fewer after five seconds.
        assertEquals(shown - 1, list.adapter!!.itemCount)
    }

    @Test
    fun deletingTheLastDiaryShowsTheEmptyPage() {
        // A single diary, so deleting it empties the list.
        localRound(List(9) { 4 }, memo = "Windy day")
        val diaries = launch(RoundDiaryListFragmentActivity::class.java)
        val list = diaries.findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<android.view.View>(R.id.btnDiaryDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Empty list, so lNoRoundDiary shows and lRoundDiary is gone.
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(android.view.View.VISIBLE, diaries.findViewById<android.view.View>(R.id.lNoRoundDiary).visibility)
        assertEquals(android.view.View.GONE, diaries.findViewById<android.view.View>(R.id.lRoundDiary).visibility)
    }

    @Test
    fun homesLastRoundOpensItsDetail() {
        // The same 38 nine as in the list test.
        val round = localRound(listOf(4, 5, 3, 6, 4, 4, 3, 5, 4))
        val main = launch(MainActivity::class.java)
        // Safe calls, since the view or its text may not be in place yet.
        waitFor("the last round") { main.findViewById<TextView>(R.id.tvCurrRound)?.text?.toString() == "38" }
        main.findViewById<android.view.View>(R.id.btnCurrRound).performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == RecordDetailFragmentActivity::class.java.name }
        // The detail is opened by the round's local seq.
        assertEquals(round.localRecordSeq, opened.getLongExtra("localRecordSeq", -1))
    }

    @Test
    fun homesBestScoreIsTheBestFinishedRoundAndOpensIt() {
        signIn()
        // 18 holes at 4 is 72 and at 5 is 90. Both are synced before home reads them.
        val best = synced(localRound(List(18) { 4 }))
        synced(localRound(List(18) { 5 }))
        val main = launch(MainActivity::class.java)
        // Best score is the 72.
        waitFor("the best score") { main.findViewById<TextView>(R.id.tvBestScore)?.text?.toString() == "72" }
        main.findViewById<android.view.View>(R.id.btnBestScore).performClick()
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == RecordDetailFragmentActivity::class.java.name }
        // The detail opened belongs to the 72 round.
        assertEquals(best.localRecordSeq, opened.getLongExtra("localRecordSeq", -1))
    }

    @Test
    fun recordsHeaderGivesTheFinishedRoundsFigures() {
        signIn()
        synced(localRound(List(18) { 4 }))
        synced(localRound(List(18) { 5 }))
        // an unfinished round does not count
        synced(localRound(List(9) { 3 }))
        val records = launch(RecordFragmentActivity::class.java)
        val rounds = records.findViewById<TextView>(R.id.tv_header_rounds)
        // Two finished rounds: best 72 and average (72 + 90) / 2 = 81.0.
        waitFor("the figures") { rounds.text.toString() == "2" }
        assertEquals("72", records.findViewById<TextView>(R.id.tv_header_best).text.toString())
        assertEquals("81.0", records.findViewById<TextView>(R.id.tv_header_avg_score).text.toString())
    }

    @Test
    fun diaryEditedFromTheDiaryTabDropsTheDeletedPhotoOnly() {
        val round = localRound(List(9) { 4 }, memo = "Windy day")
        // two photos the server numbered, kept with the round as the diary's save keeps them
        firstHole(round.localRecordSeq).apply {
            // Two photos, numbered 501 and 502, with a url each.
            scorePhotoList = listOf(501L, 502L).map { seq -> com.calvoto.fyardage.ormlite.tables.RecordPhoto().apply { holePhotoSeq = seq; imageUrl = "http://photos.example/$seq.jpg" } }
            // Saves the hole with both photos.
            update()
        }
        val page = detail(round)
        // The detail's controller, the last entry in started, kept so the page can be paused and
        // resumed around the editor.
        val shown = started.last()
        page.findViewById<android.view.View>(R.id.tabRoundDiary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With two photos, the second slot shows.
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.ivDiaryPhoto02).visibility)
        page.findViewById<android.view.View>(R.id.btnDiaryEdit).performClick()
        // Paused as it would be behind the editor.
        shown.pause()
        val edit = launch(RoundDiaryWriteActivity::class.java, shadowOf(page).nextStartedActivity)
        val photos = edit.findViewById<RecyclerView>(R.id.recyclerView)
        // Laid out by hand so the rows exist for getChildAt.
        photos.measure(0, 0); photos.layout(0, 0, 1000, 400)
        // the add button first, then the photos
        photos.getChildAt(1).findViewById<android.view.View>(R.id.btnDiaryPhotoDelete).performClick()
        // Save, then wait for the editor to finish.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        waitFor("the diary saved") { edit.isFinishing }
        // Only 502 is left, so row 1's delete removed 501. The memo is kept.
        assertEquals(listOf(502L), firstHole(round.localRecordSeq).scorePhotoList.map { it.holePhotoSeq })
        assertEquals("Windy day", firstHole(round.localRecordSeq).memo)
        // Resuming makes the tab reload the edited diary.
        shown.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // the tab shows the one photo left in the first place; the second is empty again
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.ivDiaryPhoto01).visibility)
        assertEquals(android.view.View.GONE, page.findViewById<android.view.View>(R.id.ivDiaryPhoto02).visibility)
    }
}
