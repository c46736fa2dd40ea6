package com.calvoto.fyardage.ui.screen.main.game

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.ScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A round through the game graph's screens, with the device's GPS fixes set by the test. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GameScreenTest {
    private val host = ScreenHost()
    @get:Rule
    val rule = host.rule
    private val compose get() = host.compose
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var club: NormevelInfo
    private val holes get() = club.courseList[0].holeList.sortedBy { it.holeNumber }
    private val tee1 get() = holes[0].teeLocationList[0]

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        runBlocking {
            ServerLibBackend.signUp("srvtest-game-${System.nanoTime()}@example.com", "eagle-putt")
            club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        }
        // The screens' countdowns and spinners run on the test's clock, moved on by [advanceUntil]
        compose.mainClock.autoAdvance = false
        host.show("start") { rootGraph() }
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /** Moves the screens' clock and the main looper's on (100 ms a step) until [done] holds. */
    private fun advanceUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            step()
        }
    }

    private fun step() {
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }

    private fun shows(text: String, substring: Boolean = true) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        advanceUntil { shows(text, substring = false) }
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.onFirst() = get(0)

    /**
     * Play from the waiting screen: the club found near the player's fix at the first tee, its
     * course found from the teebox he stands on, the round started, the tutorial closed and the
     * game screen's countdown run; the fix at the tee then puts him on the first hole.
     */
    private fun startRound() {
        compose.runOnIdle { host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.InitWaiting.route)) }
        advanceUntil { shows(app.getString(R.string.start)) }
        GameRound.feed(app, tee1)
        advanceUntil { shows(club.preferredClubName) }
        tap(app.getString(R.string.start))
        advanceUntil { shows(app.getString(R.string.change_course)) }
        GameRound.feed(app, tee1)
        tap(app.getString(R.string.start))
        // The round's tutorial shows once on a phone (its flag outlives a test in this process)
        advanceUntil { shows(app.getString(R.string.play_options)) }
        repeat(5) { step() }
        if (shows("Force Cancel")) tap("Force Cancel")
        advanceUntil { !shows("Force Cancel") }
        repeat(55) { step() }
        GameRound.feed(app, tee1)
        advanceUntil { shows("${app.getString(R.string.hole)} 1") }
    }

    /** Play on the courses tab opens the waiting screen with the club's seq in the route: its courses load. */
    @Test
    fun theWaitingScreenLoadsTheClubPlayedFromTheCoursesTab() {
        compose.runOnIdle {
            host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.InitWaiting.route).replace("{telraDexSeq}", "${club.telradexSeq}"))
        }
        tap(app.getString(R.string.change_course))
        advanceUntil { club.courseList.all { shows(it.preferredCourseName) } }
    }

    private fun distanceShown(label: Int): Int = compose.onAllNodesWithContentDescription("distance $label", useUnmergedTree = true).onFirst()
        .fetchSemanticsNode().config[SemanticsProperties.Text].first().text.toIntOrNull() ?: -1000

    @Test
    fun theWaitingScreenFindsTheClubNearAFixAndTheHoleShowsTheGreensDistancesFromTheNext() {
        startRound()
        val course = club.courseList[0]
        assertEquals(course.golfcourseSeq, runBlocking { app.onRoundInfo.data.first() }.outCourseSeq)
        assertTrue(shows("${app.getString(R.string.par)} ${holes[0].par}"))

        val center = holes[0].greenLocationList[0].center!!
        val spot = GameRound.offset(center, -0.0015)
        GameRound.feed(app, spot)
        val metres = FloatArray(1).also { Location.distanceBetween(spot.latitude, spot.longitude, center.latitude, center.longitude, it) }[0]
        advanceUntil { abs(distanceShown(R.string.play_center) - metres) <= 1 }
    }

    @Test
    fun aShotIsAddedWhereThePlayerStandsAndMovedToWhereHeStandsLater() {
        startRound()
        val shots = { runBlocking { app.onRoundShotData.data.first() }.shotList }
        val first = GameRound.offset(tee1, 0.0003)
        GameRound.feed(app, first)
        tap(app.getString(R.string.shot))
        val shot1 = "${app.getString(R.string.shot)} 1"
        advanceUntil { shows(shot1) && shots().size == 1 }
        assertEquals(first.latitude, shots().single().latitude, 1e-9)

        val moved = GameRound.offset(tee1, 0.0009)
        GameRound.feed(app, moved)
        tap(shot1)
        tap(app.getString(R.string.compose_common_calculate_modify))
        tap(app.getString(R.string.play_move_shot_here))
        advanceUntil { abs(shots().single().latitude - moved.latitude) < 1e-9 }
    }

    @Test
    fun theScoreSheetKeepsTheHolesScoreAndTheTopBarTheirSum() {
        startRound()
        val par = holes[0].par
        tap("0 (0)")
        advanceUntil { shows("${app.getString(R.string.hole)} 1  ${app.getString(R.string.par)} $par") }
        tap("+")
        tap(app.getString(R.string.save))
        advanceUntil { runBlocking { app.onRoundScoreData.data.first() }.scoreList.getOrNull(0)?.score == par + 1 }
        advanceUntil { shows("${par + 1} (+1)") }
    }

    /**
     * Finishing on the out course shows its result with the score legend; the next course is the
     * one whose tee the player then stands at, and the round finished there is saved on the server.
     */
    @Test
    fun theOutCourseResultLeadsToTheInCourseAndTheFinishedRoundIsSaved() {
        startRound()
        tap(app.getString(R.string.play_options))
        tap(app.getString(R.string.game_option_finish_round))
        advanceUntil { shows(app.getString(R.string.pile_saved_finish)) }
        assertTrue(shows(app.getString(R.string.round_scorecard_eagle)))

        tap(app.getString(R.string.out))
        advanceUntil { shows(app.getString(R.string.course_not_selected)) }
        val inCourse = club.courseList[1]
        GameRound.feed(app, inCourse.holeList.minByOrNull { it.holeNumber }!!.teeLocationList[0])
        advanceUntil { shows(inCourse.preferredCourseName) }
        // Its countdown over, the round goes on on the in course
        advanceUntil { runBlocking { app.onRoundInfo.data.first() }.inCourseSeq == inCourse.golfcourseSeq }
        // Back on the game screen, after its start countdown
        advanceUntil { shows(app.getString(R.string.play_options)) }
        repeat(60) { step() }

        tap(app.getString(R.string.play_options))
        tap(app.getString(R.string.game_option_finish_round))
        advanceUntil { shows(app.getString(R.string.round_finish_title)) }
        tap(app.getString(R.string.next_course))
        advanceUntil {
            ServerLibBackend.lib.records.values.any { (_, round) ->
                round["telradexSeq"]?.jsonPrimitive?.long == club.telradexSeq && round["roundCourseList"]!!.jsonArray.size == 2
            }
        }
    }
}
