package com.calvoto.fyardage.ui.screen.main.game

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.ScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A round through the game graph's screens: waiting, the holes with GPS distances, shots and score. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    private val host = ScreenHost()
    @get:Rule
    val rule = host.rule
    private val compose get() = host.compose
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val rootNav get() = host.rootNav
    private lateinit var club: NormevelInfo
    private lateinit var holes: List<NormevelInfo.HoleInfo>

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        runBlocking {
            ServerLibBackend.signUp("srvtest-game${System.nanoTime()}@example.com", "eagle-putt")
            club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        }
        holes = club.courseList[0].holeList.sortedBy { it.holeNumber }
        // The player stands at the first tee
        val tee = holes[0].teeLocationList[0]
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = tee.latitude; longitude = tee.longitude; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
        )
        // The main screen's route, where a saved round leads
        host.show("start") {
            rootGraph()
            composable(RootNav.Main.route) {}
        }
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun text(id: Int) = app.getString(id)

    /** The waiting screen finds the club nearby; its first course is chosen and the round started. */
    private fun startRound(): GameViewModel {
        compose.runOnIdle { rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.InitWaiting.route)) }
        waitForText("Maple Hill Country Club")
        // The countdown is cut short; then the course is picked and the round started
        compose.onAllNodesWithText(text(R.string.start))[0].performClick()
        compose.onNodeWithText(text(R.string.change_course)).performClick()
        compose.onNodeWithText(club.courseList[0].preferredCourseName).performClick()
        compose.onNodeWithText(text(R.string.start)).performClick()
        waitForText("${text(R.string.hole)} 1")
        // The round's view model, as the game graph's screens share it
        val store = rootNav.getBackStackEntry(RootNav.Game.route).viewModelStore
        val game = store.keys().map { store[it] }.filterIsInstance<GameViewModel>().single()
        if (compose.onAllNodesWithText("Force Cancel").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText("Force Cancel").performClick()
        }
        // After the start countdown the round looks for the hole the player is on
        compose.mainClock.advanceTimeBy(6_000)
        compose.waitUntil(20_000) {
            fix(game, holes[0].teeLocationList[0])
            game.roundStatus.value == RoundStatus.Rounding(0)
        }
        return game
    }

    private fun fix(game: GameViewModel, at: MapLocation) = GameRound.fix(game, at)

    @Test
    fun aHoleIsPlayedWithGpsDistancesToTheGreen() {
        val game = startRound()
        assertEquals(RoundStatus.Rounding(0), game.roundStatus.value)
        val center = holes[0].greenLocationList[0].center!!
        val expected = AppLocation(holes[0].teeLocationList[0]).distanceTo(AppLocation(center)).toInt()
        compose.waitUntil(10_000) {
            runCatching { compose.onNodeWithContentDescription("distance ${R.string.play_center}").assertTextEqualsInt(expected) }.isSuccess
        }
    }

    @Test
    fun shotsAreAddedAndMovedAndTheScoreKept() {
        val game = startRound()
        // A shot where the player stands, then moved to where he walked
        compose.onNodeWithText(text(R.string.shot)).performClick()
        waitForText("${text(R.string.shot)} 1")
        compose.onNodeWithText("${text(R.string.shot)} 1").performClick()
        compose.onNodeWithText(text(R.string.compose_common_calculate_modify)).performClick()
        val walked = GameRound.offset(holes[0].teeLocationList[0], 0.0005)
        fix(game, walked)
        compose.onNodeWithText(text(R.string.play_move_shot_here)).performClick()
        compose.waitUntil(10_000) { game.shotCacheList.singleOrNull()?.latitude == walked.latitude }

        // The score of the hole: one over par, saved
        compose.onNode(hasText(" (", substring = true) and hasClickAction()).performClick()
        compose.onAllNodesWithText("+")[0].performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        compose.waitUntil(10_000) { game.scoreCacheList.firstOrNull()?.score == holes[0].par + 1 }
        assertTrue(game.scoreCacheList[0].isEdited())
    }

    @Test
    fun theOutCourseEndsTheInCourseFollowsAndTheRoundIsSaved() {
        val game = startRound()
        // The out course is finished from the round's options
        compose.onNodeWithText(text(R.string.play_options)).performClick()
        compose.onNodeWithText(text(R.string.game_option_finish_round)).performClick()
        waitForText(text(R.string.pile_saved_finish))
        // The in course, chosen on its waiting screen; the round goes on on it
        compose.onNodeWithText(text(R.string.next_course)).performClick()
        waitForText(text(R.string.course_select))
        compose.onNodeWithText(text(R.string.course_select)).performClick()
        compose.onNodeWithText(club.courseList[1].preferredCourseName).performClick()
        compose.onNode(hasText(text(R.string.in_course_waiting_option_caution)) and hasClickAction()).performClick()
        compose.waitUntil(20_000) { game.onRoundInfo.value?.inCourseSeq == club.courseList[1].golfcourseSeq }
        // The round is finished from the options and saved; the app goes back to the main screen
        compose.onNodeWithText(text(R.string.play_options)).performClick()
        compose.onNodeWithText(text(R.string.game_option_finish_round)).performClick()
        waitForText(text(R.string.round_finish_title))
        compose.onNodeWithText(text(R.string.next_course)).performClick()
        compose.waitUntil(20_000) { rootNav.currentDestination?.route == RootNav.Main.route }
    }
}

private fun androidx.compose.ui.test.SemanticsNodeInteraction.assertTextEqualsInt(expected: Int) {
    val shown = fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString { it.text }.toInt()
    assertTrue("$shown vs $expected", kotlin.math.abs(shown - expected) <= 1)
}
