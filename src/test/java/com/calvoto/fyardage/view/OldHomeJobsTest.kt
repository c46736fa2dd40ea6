/*
 * Checks the older home screen and Records tab around rounds kept on the phone: the last-round and
 * count figures, a round's delete, the old main list, and a round in progress. It also covers
 * resuming a round at a club the phone lacks. The @Before signs in before every test, and
 * quietClose lets teardown pass over a screen that fails to close. Rounds come from localRound,
 * and exists reads the local table to see whether a round is there and synced.
 */
package com.calvoto.fyardage.view

import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvoto.fyardage.R
import com.calvoto.fyardage.configuration.PrefConfigurationStore
import com.calvoto.fyardage.model.OnGoingRound
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.TelraDex
import com.calvoto.fyardage.view.main.MainActivity
import com.calvoto.fyardage.view.main.fragment.MainFragment_Old
import com.calvoto.fyardage.view.record.RecordDetailFragmentActivity
import com.calvoto.fyardage.view.record.RecordFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older version's figures on home and Records through a round in progress and a round's delete. */
class OldHomeJobsTest : OldJobsTest(quietClose = true) {
    @Before
    fun signedIn() = signIn()

    /**
     * True only while the row exists and isSynced is set. A missing row and an unsynced row both
     * give false, so one test can wait for the sync and later for the removal.
     */
    private fun exists(round: Record): Boolean {
        val helper = RecordOrmHelper.getHelper(app)
        try {
            return helper.daoRecord.queryForId(round.localRecordSeq)?.takeIf { it.isSynced } != null
        } finally {
            helper.close()
        }
    }

    @Test
    fun theFiguresGoWhenTheirRoundIsDeletedFromRecords() {
        val round = localRound(List(18) { 4 })
        // Built by hand, not with launch, so the controller is kept for pause and resume. Adding
        // it to started still has it closed after the test.
        val home = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup()
        val lastRound = home.get().findViewById<TextView>(R.id.tvCurrRound)
        // 18 holes at 4 is 72. The shown score and the synced row must hold together before the
        // delete is tried.
        waitFor("the round shown and synced", 30) { lastRound.text.toString() == "72" && exists(round) }
        // Home is paused while Records is in front and resumed below, so it shows its last round
        // again.
        home.pause()
        val records = launch(RecordFragmentActivity::class.java)
        val list = records.findViewById<ListView>(R.id.listview_main)
        val rounds = records.findViewById<TextView>(R.id.tv_header_rounds)
        waitFor("the round in the list and its figures", 30) { list.childCount > 0 && rounds.text.toString() == "1" }
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both the local row and the header count must go, the count falling from 1 to 0.
        waitFor("the round deleted and the header's figures gone", 30) { !exists(round) && rounds.text.toString() == "0" }
        home.resume()
        // With no round left, the last-round figure reads a dash.
        assertEquals("-", lastRound.text.toString())
    }

    @Test
    fun olderMainListShowsTheStoredRound() {
        // Only a nine is scored.
        localRound(List(9) { 4 })
        val home = launch(MainActivity::class.java)
        // Puts the older main fragment into the running home screen's content container. idle()
        // lets its view exist before loadRecords is called.
        val main = MainFragment_Old.invoke(home, R.id.content)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.loadRecords()
        // the list's header and the round
        assertEquals(2, main.requireView().findViewById<ListView>(R.id.listview_main).adapter.count)
    }

    @Test
    fun lastRoundDuringARoundOpensTheFinishedRound() {
        val finished = localRound(List(18) { 4 })
        // 18 holes at 5 is 90. This round is marked as in progress below.
        val playing = localRound(List(18) { 5 })
        // The ongoing round kept in preferences points at the 90 round.
        PrefConfigurationStore.OnGoingRound.set(app, OnGoingRound().apply { localRecordSeq = playing.localRecordSeq; telradexSeq = 1001; telradexNameEng = "Maple Hill Country Club" })
        // Adds a club-table row for 1001 that carries only its seq.
        GcInfoOrmHelper.getHelper(app).let { helper -> try { helper.daoTelraDex.createOrUpdate(TelraDex().apply { telradexSeq = 1001 }) } finally { helper.close() } }
        val home = launch(MainActivity::class.java)
        // The last round shown is the finished 72, not the 90 in progress.
        waitFor("the last round", 30) { home.findViewById<TextView>(R.id.tvCurrRound).text.toString() == "72" }
        home.findViewById<android.view.View>(R.id.btnCurrRound).performClick()
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RecordDetailFragmentActivity::class.java.name }
        // The detail opened is keyed by the finished round's local seq.
        assertEquals(finished.localRecordSeq, opened.getLongExtra("localRecordSeq", -1))
    }

    @Test
    fun resumingARoundAtAClubThePhoneDoesNotHoldAsksToRequestTheClub() {
        val playing = localRound(List(18) { 5 })
        // neither the phone's club table nor its maps hold the round's club
        PrefConfigurationStore.OnGoingRound.set(app, OnGoingRound().apply { localRecordSeq = playing.localRecordSeq; telradexSeq = 4242; telradexNameEng = "Cedar Ridge Golf Club" })
        val home = launch(MainActivity::class.java)
        // The resume button, pressed with club 4242 unknown to the phone.
        home.findViewById<android.view.View>(R.id.btnRoundResume).performClick()
        waitFor("the request for the club") {
            // Passes only when a dialog is showing and its tvContents matches main_request_course.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvContents)?.text?.toString() == app.getString(R.string.main_request_course)
        }
    }
}
