/*
 * Runs the round screens as a player would, against the test application. Each test first signs in
 * and grants fine location. Most tests then download club 1001's map, store a record built from
 * it, mark that record as the ongoing round and open the round map on it. Simulated GPS fixes,
 * sent inside waitFor conditions, move the player. The tests read a hole page's distance view, the
 * shots and strokes in the record tables, toasts and dialogs. The download must finish before the
 * map provider is built, and the record, the ongoing-round setting and the club row must all exist
 * before the round map is launched.
 */
package com.calvoto.fyardage.view

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.calvoto.fyardage.R
import com.calvoto.fyardage.api.RequestClient
import com.calvoto.fyardage.configuration.PrefConfigurationStore
import com.calvoto.fyardage.model.NormevelInfo
import com.calvoto.fyardage.model.OnGoingRound
import com.calvoto.fyardage.model.UnitDistance
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper
import com.calvoto.fyardage.ormlite.RecordOrmHelper
import com.calvoto.fyardage.ormlite.tables.Record
import com.calvoto.fyardage.ormlite.tables.TelraDex
import com.calvoto.fyardage.provider.NormevelProvider
import com.calvoto.fyardage.view.course.CourseFragmentActivity
import com.calvoto.fyardage.view.normevel.NormevelActivity
import com.calvoto.fyardage.view.normevel.RoundFinishActivity
import com.calvoto.fyardage.view.normevel.subview.OverlayDistanceView
import com.calvoto.fyardage.yardageutil.MapDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older version's round: its course map, the round map, the score and the finish, under its own application. */
class OldRoundJobsTest : OldJobsTest(quietClose = true) {
    @Before
    fun signedInWithTheLocation() {
        signIn()
        // Granted before any screen starts, so the round map and the Nearby list can receive fixes
        // from the shadow location manager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Only the seq is set. The object is the lookup key for getMapInfo and, once coordinates are
     * added, the club row that playing() stores.
     */
    private fun club(seq: Int) = TelraDex().apply { telradexSeq = seq }

    /**
     * A getter, so each use turns the GPS provider on again before a fix is sent.
     */
    private val gps get() = shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }

    /**
     * Each fix is stamped with the current wall-clock and elapsed-realtime values, so repeated
     * calls inside a waitFor condition send newer readings of the same point, each with 5 m
     * accuracy.
     */
    private fun fix(lat: Double, lon: Double) =
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })

    /** Maple Hill's map downloaded as the Nearby list's "Course map" does it, then read from the phone. */
    private fun downloadedMap(): NormevelProvider {
        downloads.addDownloadTelradex(1001)
        // The map counts as downloaded only once getMapInfo returns an entry that is no longer a
        // DownloadItem. A null entry means nothing is recorded for the club yet.
        waitFor("the map's download") { downloads.getMapInfo(club(1001)).let { it != null && it !is MapDownloadManager.DownloadItem } }
        // Stays null while the provider prepares, then becomes true from onPrepared or false from
        // onFail.
        var ready: Boolean? = null
        val provider = NormevelProvider(app, 1001, object : NormevelProvider.OnPrepareListener {
            override fun onPrepared() { ready = true }
            override fun onFail() { ready = false }
        })
        waitFor("the map's info file") { ready != null }
        // A failed preparation leaves false here, which stops the test instead of returning an
        // unread map.
        assertEquals(true, ready)
        return provider
    }

    /** A round of both nines started as Round setup does, with the round map open on it. */
    private fun playing(): Pair<NormevelActivity, Record> {
        val map = downloadedMap()
        // Every course of the map is spread into the record, so the round covers both nines.
        val record = Record.createRecordWithMapInfo(map.rawInfo, *map.courseInfoList.toTypedArray()).apply { distanceToGreen = 1 }
        // The helper is closed in finally, so a failing insert does not leave it open.
        RecordOrmHelper.getHelper(app).let { helper -> try { helper.daoRecord.create(record) } finally { helper.close() } }
        // The ongoing-round setting points at the stored record by its localRecordSeq, with club
        // 1001 and metres. The finish test checks that this setting is cleared.
        PrefConfigurationStore.OnGoingRound.set(app, OnGoingRound().apply {
            localRecordSeq = record.localRecordSeq; telradexSeq = 1001; telradexNameEng = record.telradexNameEng; distanceUnit = UnitDistance.Meter
        })
        PrefConfigurationStore.ShowNormevelTutorial.set(app, true)
        // The club's row of the phone's club table, which the round checks each fix against.
        GcInfoOrmHelper.getHelper(app).let { helper ->
            try { helper.daoTelraDex.createOrUpdate(club(1001).apply { locationX = 127.1775; locationY = 37.2410 }) } finally { helper.close() }
        }
        // Launched only after the record, the setting and the club row are stored. The club row's
        // point, 127.1775, lies 0.0048° of longitude east of the first tee at 127.1727; at
        // latitude 37.24 that is about 0.0048 × 88,700 ≈ 426 m.
        val round = launch(NormevelActivity::class.java, Intent(app, NormevelActivity::class.java).putExtra("localRecordSeq", record.localRecordSeq))
        // distanceView looks hole pages up by tag, so this waits until the pager has built at
        // least one page.
        waitFor("the hole pages") { round.viewPager.childCount > 0 }
        // A new round opens on its first hole.
        assertEquals("Hole 1", round.findViewById<android.widget.TextView>(R.id.holeNo).text.toString())
        return round to record
    }

    /**
     * Finds the page of hole [index] by its tag, which is the record hole that getRecordHole
     * returns, and then its distance overlay. The call fails if that page has not been built yet.
     */
    private fun distanceView(round: NormevelActivity, index: Int) =
        round.viewPager.findViewWithTag<View>(round.getRecordHole(index)).findViewById<OverlayDistanceView>(R.id.distanceView)

    @Test
    fun theCourseMapDownloadedFromNearbyIsFoundAndRead() {
        val courses = launch(CourseFragmentActivity::class.java, Intent(app, CourseFragmentActivity::class.java).putExtra("isScoreInput", false))
        val list = courses.findViewById<ListView>(R.id.nearby_listview)
        waitFor("Maple Hill in the Nearby list") {
            // The fix is resent on every check until the list has rows, so it arrives whenever the
            // screen starts listening.
            fix(37.2410, 127.1727)
            list.childCount > 0
        }
        // Tapping the first row's action button queues the download that the next wait checks.
        list.getChildAt(0).findViewById<View>(R.id.btn_action).performClick()
        waitFor("the map's download") { downloads.getMapInfo(club(1001)).let { it != null && it !is MapDownloadManager.DownloadItem } }
        // Only the club downloaded has a map.
        assertNull(downloads.getMapInfo(club(1002)))
        // downloadedMap queues 1001 again and reads the finished files through the provider.
        val map = downloadedMap().rawInfo
        assertEquals(listOf("East", "West"), map.courseList.map { it.courseNameEng })
        val first = map.courseList[0].holeList[0]
        assertEquals(4, first.par)
        // The first tee is the same point that the round tests use as the player's starting fix.
        assertEquals(37.241, first.teeLocationList[0].lat, 1e-6)
        assertEquals(127.1727, first.teeLocationList[0].lon, 1e-6)
        val green = first.greenLocationList[0]
        // Front, center and back rise in latitude, so the green lies north. The round tests close
        // on it by moving north.
        assertTrue(green.front.lat < green.center.lat && green.center.lat < green.back.lat)
    }

    @Test
    fun theRoundMapGivesTheGreensDistanceAsThePlayerMovesAndFindsTheHoleAtItsTee() {
        val (round, _) = playing()
        // At the tee, the first hole's green reads 350 m, within 2 m.
        waitFor("the distance from the tee") { fix(37.2410, 127.1727); distanceView(round, 0).distanceToGreen > 0 }
        assertEquals(350.0, distanceView(round, 0).distanceToGreen.toDouble(), 2.0)
        // The location button asks the round to find the hole at the player's position. The toast
        // carries the hole number found, 1.
        round.findViewById<View>(R.id.btnLocationMain).performClick()
        waitFor("the hole found") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_msg_btn_refresh_location_success, 1) }
        // 150 / 111,000 degrees of latitude is about 150 m north. The < 250 check waits until the
        // new fix is applied, and 350 − 150 gives the 200 m asserted.
        waitFor("the distance 150 m on") { fix(37.2410 + 150 / 111_000.0, 127.1727); distanceView(round, 0).distanceToGreen < 250 }
        assertEquals(200.0, distanceView(round, 0).distanceToGreen.toDouble(), 2.0)
    }

    @Test
    fun shotsAreAddedWhereThePlayerStandsAndListedWithTheirDistances() {
        val (round, record) = playing()
        waitFor("the fix") { fix(37.2410, 127.1727); distanceView(round, 0).distanceToGreen > 0 }
        // The first shot is taken at the tee.
        round.findViewById<View>(R.id.btnAddShot).performClick()
        // 151 m on.
        waitFor("the second fix") { fix(37.24236, 127.1727); distanceView(round, 0).distanceToGreen < 250 }
        // The second shot is taken at the north fix: (37.24236 − 37.2410) × 111,000 ≈ 151 m.
        round.findViewById<View>(R.id.btnAddShot).performClick()
        val first = holes(record.localRecordSeq).first()
        assertEquals(2, first.shotHistoryList.size)
        // Unedited, the hole's strokes follow its shots.
        assertEquals(2, first.stroke)
        // Row 0 is compared as exact text, including the metre unit's spoken name, so any change
        // in the distance's rounding or wording breaks the match.
        distanceView(round, 0).showShotHistoryDialog()
        val rows = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals("Shot 1  150 ${UnitDistance.Meter.getTtsText(app)}", rows.getItem(0))
    }

    @Test
    fun aShotOutsideTheHoleIsRefused() {
        val (round, record) = playing()
        // 100 m west of the first tee: outside every hole's outline.
        waitFor("the fix") { fix(37.2410, 127.1727 - 100 / 88_700.0); distanceView(round, 0).distanceToGreen > 0 }
        // The fix still yields a distance to the green, but adding a shot there is refused with a
        // toast and nothing is stored.
        round.findViewById<View>(R.id.btnAddShot).performClick()
        assertEquals(app.getString(R.string.toast_msg_addshot_without_bounds_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(0, holes(record.localRecordSeq).first().shotHistoryList.size)
    }

    @Test
    fun leavingTheRoundMapKeepsTheScoresEnteredAndResetsTheOthers() {
        val (round, record) = playing()
        waitFor("the fix") { fix(37.2410, 127.1727); distanceView(round, 0).distanceToGreen > 0 }
        // One shot on hole 1 gives it a stroke from its shots while it stays unedited.
        round.findViewById<View>(R.id.btnAddShot).performClick()
        // Hole 2 is edited directly in the table, as a hand-entered score, while the round map is
        // still open.
        RecordOrmHelper.getHelper(app).let { helper ->
            try { helper.daoRecord.queryForId(record.localRecordSeq).roundCourseList.first().roundHoleList.elementAt(1).apply { stroke = 5; isEdited = true }.update() } finally { helper.close() }
        }
        // The last launched controller is the round map. It is taken off the started list and
        // driven through pause, stop and destroy.
        started.removeAt(started.size - 1).pause().stop().destroy()
        val (first, second) = holes(record.localRecordSeq)
        // Hole 1's shot-derived stroke is back to 0, while hole 2's edited 5 survives.
        assertEquals(0, first.stroke)
        assertEquals(5, second.stroke)
    }

    @Test
    fun theScoreDialogStoresTheHolesStrokesAndPutts() {
        val (round, record) = playing()
        round.findViewById<View>(R.id.btnEditScore).performClick()
        // Runs the posted work so the score dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.np_stroke)!!.value = 5
        // The putts are typed into the picker's field, and OK is tapped without the keyboard's Done
        dialog.findViewById<NumberPicker>(R.id.np_putting)!!.let { picker ->
            (0 until picker.childCount).map { picker.getChildAt(it) }.filterIsInstance<EditText>().single()
        }.apply { requestFocus(); setText("2") }
        // OK must take the text typed into the putting field, even though it was never committed
        // with Done.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val first = holes(record.localRecordSeq).first()
        assertEquals(5, first.stroke)
        assertEquals(2, first.putting)
        // The score is strokes over par. Hole 1 is a par 4, so 5 − 4 = 1.
        assertEquals(1, first.score)
        // The dialog marks the hole as edited, which is what keeps a score when the round map is
        // left.
        assertTrue(first.isEdited)
    }

    @Test
    fun finishingTheRoundSavesItsRecordOnTheServer() {
        val (round, record) = playing()
        // The finish button starts the finish screen and has already cleared the ongoing-round
        // setting when the next lines check it.
        round.findViewById<View>(R.id.btn_round_finish).performClick()
        val finish = shadowOf(round).nextStartedActivity
        assertEquals(RoundFinishActivity::class.java.name, finish.component!!.className)
        assertNull(PrefConfigurationStore.OnGoingRound.getObjectValue(app, OnGoingRound::class.java))
        // The captured intent launches the finish screen, whose end button sends the record.
        launch(RoundFinishActivity::class.java, finish).findViewById<View>(R.id.btn_round_end).performClick()
        val api = RequestClient.getClient(app)
        waitFor("the record on the server") {
            // The round list call with 0 and 10 is repeated until a round of the record's club
            // appears.
            api.getRoundList(0L, 10).execute().body().orEmpty().any { it.telradexSeq == record.telradexSeq }
        }
    }
}
