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
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.R
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.ScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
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
import org.robolectric.shadows.ShadowToast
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
        // The club's maps are downloaded (the download's own test is in CoursesScreenTest)
        GameRound.placeMaps(club)
        runBlocking { app.userPreferences.updateData { it.copy(isRoundTutorialShowed = false) } }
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
        // The round's tutorial shows (each test's player has not seen it), and is closed
        tap("Force Cancel")
        advanceUntil { !shows("Force Cancel") }
        // The holes loaded, the start countdown runs
        advanceUntil { shows(app.getString(R.string.play_options)) }
        repeat(55) { step() }
        GameRound.feed(app, tee1)
        advanceUntil { shows("H1", substring = false) }
    }

    /** The round's view model, as the game graph's host holds it. */
    private val game get() = host.rootNav.getBackStackEntry(RootNav.Game.route).viewModelStore.let { store ->
        store.keys().map { store[it] }.filterIsInstance<GameViewModel>().single()
    }

    /**
     * A fix at [tee] each second of the screens' clock (2 m apart each time: the requests ask for
     * 1 m between fixes) until its hole is the hole played.
     */
    private fun playingAt(tee: MapLocation, holeIndex: Int) {
        var steps = 0
        advanceUntil {
            if (steps++ % 10 == 0) GameRound.feed(app, GameRound.offset(tee, 0.00002 * (steps / 10 % 2)))
            runBlocking { app.onRoundInfo.data.first() }.currentHoleIndex == holeIndex
        }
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

    /** The next course's waiting screen names its button Start. */
    @Test
    fun theInCourseWaitingScreensButtonReadsStart() {
        compose.runOnIdle {
            host.rootViewModel.currentViewNormevelInfo.value = club
            host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.InCourseWaiting.route))
        }
        advanceUntil { shows(app.getString(R.string.config_success)) }
        assertTrue(shows(app.getString(R.string.start), substring = false))
    }

    /** The preview's hole choice: a hole of the club's second course picked in the selector is the page shown. */
    @Test
    fun thePreviewShowsTheHolePickedInTheHoleSelector() {
        compose.runOnIdle {
            host.rootViewModel.currentViewNormevelInfo.value = club
            host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.Preview.route))
        }
        tap("H1")
        advanceUntil { shows(club.courseList[1].preferredCourseName, substring = false) }
        compose.onAllNodesWithText("3")[1].performClick()
        advanceUntil { shows("H3", substring = false) && shows(club.courseList[1].preferredCourseName, substring = false) }
    }

    /** Green view (a setting under Settings) on the hole shown; off, the hole is shown whole. */
    @Test
    fun theHoleShownTakesTheGreenViewSetting() {
        runBlocking { app.userPreferences.updateData { it.copy(useIpView = UserPreferences.UseIpView.On) } }
        compose.runOnIdle {
            host.rootViewModel.currentViewNormevelInfo.value = club
            host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.Preview.route))
        }
        advanceUntil { shows("H1", substring = false) }
        advanceUntil { game.roundHoleInfos.value[0].useGreenView.value }
        runBlocking { app.userPreferences.updateData { it.copy(useIpView = UserPreferences.UseIpView.Off) } }
        advanceUntil { !game.roundHoleInfos.value[0].useGreenView.value }
    }

    private fun distanceShown(label: Int): Int = compose.onAllNodesWithContentDescription("distance ${app.getString(label)}").onFirst()
        .fetchSemanticsNode().config[SemanticsProperties.Text].first().text.toIntOrNull() ?: -1000

    @Test
    fun theWaitingScreenFindsTheClubNearAFixAndTheHoleShowsTheGreensDistancesFromTheNext() {
        startRound()
        val course = club.courseList[0]
        assertEquals(course.golfcourseSeq, runBlocking { app.onRoundInfo.data.first() }.outCourseSeq)
        assertTrue(shows("P${holes[0].par}", substring = false))

        val center = holes[0].greenLocationList[0].center!!
        val spot = GameRound.offset(center, -0.0015)
        GameRound.feed(app, spot)
        val metres = FloatArray(1).also { Location.distanceBetween(spot.latitude, spot.longitude, center.latitude, center.longitude, it) }[0]
        advanceUntil { abs(distanceShown(R.string.play_center) - metres) <= 1 }
    }

    /**
     * The hole's map: a shot added where the player stands, at the map's center, is tapped there
     * and its menu opens; chosen to be moved, it is dragged on the map (it lands 36 dp above the
     * finger) and stored there, with the club chosen for it. A shot where no hole is can't be
     * made: the player is told. (Green view off: the map shows the whole hole.)
     */
    @Test
    fun aShotOnTheHolesMapIsTappedAndDraggedToAnotherSpot() {
        runBlocking { app.userPreferences.updateData { it.copy(useIpView = UserPreferences.UseIpView.Off) } }
        startRound()
        val shots = { runBlocking { app.onRoundShotData.data.first() }.shotList }
        val corners = holes[0].mapImage!!
        val middle = MapLocation((corners.leftTop!!.latitude + corners.rightBottom!!.latitude) / 2, (corners.leftTop!!.longitude + corners.rightBottom!!.longitude) / 2)
        GameRound.feed(app, middle)
        tap(app.getString(R.string.shot))
        advanceUntil { shots().size == 1 }

        GameRound.feed(app, GameRound.offset(tee1, 0.05))
        tap(app.getString(R.string.shot))
        advanceUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_actwalk_oot_boundary_msg) }

        GameRound.feed(app, GameRound.offset(middle, -0.0005))
        repeat(5) { step() }
        // Its club, chosen from the player's bag in its menu, is kept with the round's shots
        compose.onRoot().performTouchInput { click(center) }
        advanceUntil { shows(app.getString(R.string.compose_common_calculate_ballpromp)) }
        compose.runOnIdle { host.rootViewModel.userInfo.value = UserInfo(usrId = "player", clubs = listOf(ClubInfo(clubId = 7, clubName = "7 Iron", distance = 140.0))) }
        tap(app.getString(R.string.compose_common_calculate_ballpromp))
        tap("7 Iron")
        advanceUntil { shots().single().clubId == 7 && !shows("7 Iron") }

        compose.onRoot().performTouchInput { click(center) }
        tap(app.getString(R.string.compose_common_calculate_modify))
        repeat(5) { step() }
        compose.onRoot().performTouchInput { down(center); moveBy(Offset(0f, 50f)); moveBy(Offset(0f, 50f)); up() }
        advanceUntil { shots().single().latitude < middle.latitude - 0.0001 }
    }

    /** The hole menu: a hole picked there is played and shown. */
    @Test
    fun aHolePickedInTheHoleMenuIsShown() {
        startRound()
        tap("H1")
        tap("3")
        advanceUntil { shows("H3", substring = false) && runBlocking { app.onRoundInfo.data.first() }.currentHoleIndex == 2 }
    }

    /**
     * Change course (before a shot): the round goes on with the course chosen, whose first hole is
     * shown once the player is found at its tee.
     */
    @Test
    fun aCourseChangedInTheHoleMenuIsShownAtItsTee() {
        startRound()
        val west = club.courseList[1]
        val westTee = west.holeList.minByOrNull { it.holeNumber }!!.teeLocationList[0]
        GameRound.feed(app, westTee)
        tap("H1")
        tap(app.getString(R.string.change_course))
        tap(west.preferredCourseName)
        advanceUntil { runBlocking { app.onRoundInfo.data.first() }.inCourseSeq == west.golfcourseSeq }
        advanceUntil { shows(app.getString(R.string.play_options)) }
        repeat(60) { step() }
        playingAt(westTee, holes.size)
        advanceUntil { shows(west.preferredCourseName, substring = false) && shows("H1", substring = false) }
    }

    /** A swipe to the next hole finishes the hole played: the next one is played. */
    @Test
    fun aSwipeToTheNextHoleMakesItTheHolePlayed() {
        startRound()
        // The first swipe pans the hole's map to its edge; from there the pager takes the next
        repeat(2) { compose.onRoot().performTouchInput { swipeLeft() }; repeat(5) { step() } }
        advanceUntil { runBlocking { app.onRoundInfo.data.first() }.currentHoleIndex == 1 }
    }

    @Test
    fun theScoreSheetKeepsTheHolesScoreAndTheTopBarTheirSum() {
        startRound()
        val par = holes[0].par
        tap("0 (0)")
        advanceUntil { shows("${app.getString(R.string.hole)} 1  ${app.getString(R.string.par)} $par") }
        // The Simple card's par row
        assertTrue(shows(app.getString(R.string.par), substring = false))
        tap("+")
        tap(app.getString(R.string.save))
        advanceUntil { runBlocking { app.onRoundScoreData.data.first() }.scoreList.getOrNull(0)?.score == par + 1 }
        advanceUntil { shows("${par + 1} (+1)") }
        assertTrue(!shows(app.getString(R.string.fairway)))

        // In Detail the sheet also takes the fairway, bunker shots and penalties
        runBlocking { app.onRoundPreferences.updateData { it.copy(scoringMode = UserPreferences.ScoringMode.Detail) } }
        tap("${par + 1} (+1)")
        tap("↗")
        advanceUntil { shows(app.getString(R.string.bunker)) }
        compose.onAllNodesWithText("+")[2].performClick()
        tap(app.getString(R.string.save))
        advanceUntil { runBlocking { app.onRoundScoreData.data.first() }.scoreList[0].let { it.draw == 2 && it.fairwayHit == 0 && it.bunker == 1 } }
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
        advanceUntil { shows(app.getString(R.string.out_course_finish_dialog_message)) }
        tap(app.getString(R.string.ok))
        advanceUntil { shows(app.getString(R.string.pile_saved_finish)) }
        assertTrue(shows(app.getString(R.string.round_scorecard_eagle)))

        tap(app.getString(R.string.out))
        advanceUntil { shows(app.getString(R.string.course_not_selected)) }
        val inCourse = club.courseList[1]
        val inTee = inCourse.holeList.minByOrNull { it.holeNumber }!!.teeLocationList[0]
        GameRound.feed(app, inTee)
        advanceUntil { shows(inCourse.preferredCourseName) }
        // Its countdown over, the round goes on on the in course
        advanceUntil { runBlocking { app.onRoundInfo.data.first() }.inCourseSeq == inCourse.golfcourseSeq }
        // Back on a game screen of both courses, after its start countdown
        advanceUntil { shows(app.getString(R.string.play_options)) }
        repeat(60) { step() }
        playingAt(inTee, club.courseList[0].holeList.size)
        // Its first hole is the page shown
        advanceUntil { shows(inCourse.preferredCourseName, substring = false) && shows("H1", substring = false) }

        tap(app.getString(R.string.play_options))
        tap(app.getString(R.string.game_option_finish_round))
        tap(app.getString(R.string.ok))
        advanceUntil { shows(app.getString(R.string.round_finish_title)) }
        tap(app.getString(R.string.next_course))
        advanceUntil {
            ServerLibBackend.lib.records.values.any { (_, round) ->
                round["telradexSeq"]?.jsonPrimitive?.long == club.telradexSeq && round["roundCourseList"]!!.jsonArray.size == 2
            }
        }
    }
}
