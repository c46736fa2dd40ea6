/*
 * Drives the round detail view model against the in-process server. opened signs up, creates a
 * round at the first course of club 1001 and loads it. The edit, sync, error, reload and delete
 * tests then start from that loaded round. Results are checked in two places: in the view model's
 * state, and in the JSON the server stores for the round. The delete and load tests run the
 * screen's own routines and wait on what the user would see: toasts, the loading flag and the nav
 * destination.
 */
package com.calvoto.fyardage.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.pritanix.ConfirmDeleteAction
import app.pritanix.InsertShotErrorHandler
import app.pritanix.deleteRecordRoutine
import app.pritanix.loadRecordRoutine
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.calvoto.fyardage.viewmodel.GameRound.awaitMain
import com.calvoto.fyardage.viewmodel.GameRound.offset
import com.calvoto.fyardage.viewmodel.PritaNixViewModel.LoadRecordStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A saved round opened in the round detail, its shots and score edited, synced and deleted. */
@RunWith(RobolectricTestRunner::class)
class PritaNixViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /** A round saved at the club's first course, opened with the club's hole maps already kept. */
    private suspend fun opened(email: String): Triple<PritaNixViewModel, Record, NormevelInfo.CourseInfo> {
        ServerLibBackend.signUp(email, "sand-wedge")
        val club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        val course = club.courseList[0]
        // The round has only an out course with that course's hole count, so the score cache is
        // expected to hold one entry per hole of that course.
        val record = GBDataRepository.createRoundRecord(
            GameRoundInfo(telradexSeq = club.telradexSeq, outCourseSeq = course.golfcourseSeq, outCourseHoleCnt = course.holeCnt, roundDate = 1_717_000_000_000)
        ).getOrThrow()
        val detail = PritaNixViewModel(app)
        // One-byte files are named as the G and N map of every hole of every course and put in the
        // detail's map cache, so loading finds the maps already present.
        club.courseList.forEach { c ->
            c.holeList.forEach { h ->
                listOf("G", "N").forEach { File(detail.downloadNormevelCacheMapPath, "${c.courseId}/${h.holeId}_HOLE_$it.jpg").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1)) }
            }
        }
        // Loading has to report SUCCESS. The wait after it covers the round info and score cache,
        // which are filled in after the flow answers.
        assertEquals(LoadRecordStatus.SUCCESS, GameRound.firstOf(detail.loadRecord(record.roundSeq)))
        awaitMain { detail.roundInfo.value != null && detail.scoreCacheList.size == course.holeCnt }
        return Triple(detail, record, course)
    }

    @Test
    fun aSavedRoundIsEditedAndSynced() = runBlocking {
        val (detail, record, course) = opened("srvtest-detail@example.com")
        assertEquals(course.golfcourseSeq, detail.roundInfo.value!!.outCourseSeq)
        assertEquals(course.holeList.map { it.holeNumber }, detail.roundHoleInfos.value.map { it.holeInfo.holeNumber })

        // Two shots on hole 1: one put on the map, one added (at the green)
        val tee = course.holeList.first { it.holeNumber == 1 }.teeLocationList[0]
        // A null answer means the shot was accepted; the point lies 0.001 of latitude from the
        // tee, inside hole 1.
        assertNull(detail.insertShot(0, 0, AppLocation(offset(tee, 0.001))))
        assertNull(detail.addShot(0))
        // setStrokeSafely returns the changed entry, and it has to be stored back in the list for
        // saveScore to see the new stroke count.
        detail.scoreCacheList[0] = detail.scoreCacheList[0].setStrokeSafely(4)
        detail.saveScore()
        awaitMain { detail.shotCacheList.size == 2 }

        // The view model's sync answers true. The server is then checked only after the copy kept
        // in App.backgroundSyncRecords for this round has been sent directly through the
        // repository.
        assertEquals(true, GameRound.firstOf(detail.syncRecord()))
        GBDataRepository.syncRecord(App.backgroundSyncRecords.getValue(record.roundSeq), false).getOrThrow()
        // Hole 1 is picked out by its holeNo in the first course's hole list, not by its position.
        val hole1 = ServerLibBackend.lib.records.getValue(record.roundSeq).second["roundCourseList"]!!.jsonArray[0]
            .jsonObject["roundHoleList"]!!.jsonArray.map { it.jsonObject }.single { it["holeNo"]!!.jsonPrimitive.int == 1 }
        assertEquals(4, hole1["score"]!!.jsonPrimitive.int)
        assertEquals(2, hole1["shotTrackingList"]!!.jsonArray.size)
    }

    private fun toastShows(text: Int) = awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(text) }

    @Test
    fun aRoundWhoseClubTheServerDoesNotHaveSaysSo() = runBlocking {
        ServerLibBackend.signUp("srvtest-detail-no-club@example.com", "sand-wedge")
        // The played round is sent with club 987_654, which the server has no club for, so the
        // record exists but its club does not.
        val record = ScoreScreenHost.playedRound().also { GBDataRepository.syncRecord(it.copy(telradexSeq = 987_654), false).getOrThrow() }
        // loaded as the screen's first effect loads it
        val root = RootViewModel(app)
        // The routine runs on an IO coroutine, as the screen's effect would run it. The test waits
        // on what it shows (the error toast, then loading cleared) rather than on the job. The job
        // is cancelled afterwards in case it is still running.
        val loading = CoroutineScope(Dispatchers.IO).launch { loadRecordRoutine(record.roundSeq, root, PritaNixViewModel(app)) }
        toastShows(R.string.error_roundinfo_download)
        awaitMain { !root.isLoading.value }
        loading.cancel()
    }

    @Test
    fun theRoundOpenedAgainEndsItsLoading() = runBlocking {
        val (detail, record, _) = opened("srvtest-detail-again@example.com")
        // back from the diary editor, the screen's first effect loads the kept round again
        val root = RootViewModel(app)
        // The same detail view model, which already holds the round, is passed in, so this load
        // starts from a kept round; the test only needs loading to end.
        val loading = CoroutineScope(Dispatchers.IO).launch { loadRecordRoutine(record.roundSeq, root, detail) }
        awaitMain { !root.isLoading.value }
        loading.cancel()
    }

    @Test
    fun theDiaryIsDeletedWithItsMessage() = runBlocking {
        val (detail, _, _) = opened("srvtest-detail-diary@example.com")
        val root = RootViewModel(app)
        // the diary's delete, confirmed: loading at once, the message and loading cleared after
        ConfirmDeleteAction(root, CoroutineScope(Dispatchers.Main), detail)()
        assertTrue(root.isLoading.value)
        toastShows(R.string.msg_record_deleted)
        awaitMain { !root.isLoading.value }
    }

    @Test
    fun aDeletedRoundLeavesItsScreenOnlyOnceDeleted() = runBlocking {
        val (detail, record, _) = opened("srvtest-delete@example.com")
        val root = RootViewModel(app)
        // The graph has rounds and detail and is moved to detail, so leaving the screen shows up
        // as a return to rounds.
        val nav = GameRound.navController(app, "rounds", "detail").apply { navigate("detail") }
        val syncing = mutableStateOf(true)
        // as the screen's delete dialog runs it
        val delete = {
            val job = CoroutineScope(Dispatchers.Main).launch { root.isLoading.value = true; deleteRecordRoutine(detail, nav, root, syncing) }
            awaitMain { job.isCompleted }
        }

        // A round that the server does not know (never sent) is not deleted: the screen stays
        val loaded = detail.record.value!!
        // With roundSeq 0 the routine has to clear syncing and loading, stay on detail and show no
        // deleted message.
        detail.record.value = loaded.copy(roundSeq = 0)
        delete()
        assertEquals("detail", nav.currentDestination?.route)
        assertFalse(syncing.value || root.isLoading.value)
        assertNotEquals(app.getString(R.string.msg_record_deleted), ShadowToast.getTextOfLatestToast())

        detail.record.value = loaded
        syncing.value = true
        delete()
        toastShows(R.string.msg_record_deleted)
        assertEquals("rounds", nav.currentDestination?.route)
        assertFalse(root.isLoading.value)
        // The server keeps the record and marks it with isDelete 1 instead of dropping it.
        assertEquals(1, ServerLibBackend.lib.records.getValue(record.roundSeq).second["isDelete"]!!.jsonPrimitive.int)
    }

    @Test
    fun shotsPutOnTheMapAreChecked() = runBlocking {
        val (detail, _, course) = opened("srvtest-detail-shots@example.com")
        val tee = course.holeList.first { it.holeNumber == 1 }.teeLocationList[0]
        // the round detail's handler says why a shot is refused
        InsertShotErrorHandler(detail)(0, 0, AppLocation(offset(tee, -0.01)))
        awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.shot_out_of_hole) }
        assertNull(detail.insertShot(0, 0, AppLocation(offset(tee, 0.001))))
        // The backup holds the single accepted shot, and restoreShots below returns to it.
        detail.backupShots()
        // 0.00105 is only 0.00005 from the kept shot, and the test expects that to count as a
        // duplicate; the far point gives the boundary error instead.
        assertEquals(ShotException.DuplicateShotManual, detail.insertShot(0, 1, AppLocation(offset(tee, 0.00105))))
        assertEquals(ShotException.OutOfHoleBoundary, detail.insertShot(0, 1, AppLocation(offset(tee, -0.01))))

        // A shot put before the first one becomes shot 1; the kept shots can be put back
        assertNull(detail.insertShot(0, 0, AppLocation(offset(tee, 0.0003))))
        // Order numbers follow position: the new shot at index 0 becomes 1 and the earlier shot
        // becomes 2. Latitudes are rounded to four places to drop floating error, e.g. a
        // difference of 0.0003 × 1e4 = 3, then ÷ 1e4 = 0.0003.
        assertEquals(listOf(1 to 0.0003, 2 to 0.001), detail.shotCacheList.map { it.holeShotOrderNo to Math.round((it.latitude - tee.latitude) * 1e4) / 1e4 })
        detail.restoreShots()
        assertEquals(listOf(1), detail.shotCacheList.map { it.holeShotOrderNo })
    }
}
