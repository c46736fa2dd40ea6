package com.calvoto.fyardage.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameRound.awaitMain
import com.calvoto.fyardage.viewmodel.GameRound.fix
import com.calvoto.fyardage.viewmodel.GameRound.offset
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules a round rests on: how holes follow the player, which shots are kept, distances. */
@RunWith(RobolectricTestRunner::class)
class GameViewModelRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun holesAndTheCourseFollowThePlayer() = runBlocking {
        val (game, holes) = GameRound.playing(app, "srvtest-holes@example.com")
        val nav = GameRound.navController(app, GameNav.Start.route, GameNav.OutCourseResult.route, GameNav.Finish.route)

        // At the green of hole 1, then in the outline of hole 2 away from its tee: hole 2 only
        // after a while there
        fix(game, holes[0].greenLocationList[0].front!!)
        assertEquals(RoundStatus.HoleOutPrepared(0), game.roundStatus.value)
        fix(game, offset(holes[1].teeLocationList[0], 0.0015))
        assertEquals(1, game.ambiguousHoleIndex)
        assertEquals(RoundStatus.HoleOutPrepared(0), game.roundStatus.value)
        awaitMain { game.roundStatus.value is RoundStatus.HoleOut }
        // A hole-out opens the score card, which closes itself after its countdown
        game.onRoundStatusChanged(HoleScreenType.GAME, nav)
        awaitMain { game.roundStatus.value == RoundStatus.Rounding(1) && game.isAutoScorecardOpened.value == true }
        // The page shown follows the hole played
        awaitMain { game.gameScreenPageIndex.value == 1 }
        assertEquals(0, game.previousHoleIndex)
        assertNull(game.ambiguousHoleIndex)
        awaitMain { game.isAutoScorecardOpened.value == false }

        // Leaving the green of the course's last hole finishes the course; without the score card
        // the course's result follows at once
        app.onRoundPreferences.updateData { it.copy(autoScoreCard = UserPreferences.UseAutoScoreCard.Off) }
        awaitMain { game.onRoundPreferences.value?.autoScoreCard == UserPreferences.UseAutoScoreCard.Off }
        game.selectHole(8)
        fix(game, holes[8].greenLocationList[0].center!!)
        assertEquals(RoundStatus.CourseOutPrepared(8), game.roundStatus.value)
        fix(game, holes[8].teeLocationList[0])
        assertEquals(RoundStatus.CourseOut(8), game.roundStatus.value)
        game.onRoundStatusChanged(HoleScreenType.GAME, nav)
        assertEquals(GameNav.OutCourseResult.route, nav.currentDestination?.route)
    }

    /**
     * The game screen's countdown ends (hole finding again) while the player stands on the hole
     * found: it is played on, with no hole-out (which would open the score card).
     */
    @Test
    fun theHoleFoundAgainAfterTheStartCountdownIsNoHoleOut() = runBlocking {
        val (game, holes) = GameRound.playing(app, "srvtest-restart@example.com")
        game.startRound()
        fix(game, offset(holes[0].teeLocationList[0], 0.0015))
        assertEquals(RoundStatus.HoleFinding, game.roundStatus.value)
        awaitMain { game.roundStatus.value == RoundStatus.Rounding(0) }
        // The round info keeps the hole played, once the view model's write (its transform on
        // the main looper, which the test's end would drop) is done
        assertEquals(0, GameRound.firstOf(flow { emit(app.onRoundInfo.updateData { it }) }).currentHoleIndex)
    }

    @Test
    fun shotsAreCheckedBeforeTheyAreKept() = runBlocking {
        val (game, holes) = GameRound.playing(app, "srvtest-shots@example.com")
        val tee = holes[0].teeLocationList[0]
        val errors = async { game.shotExceptionFlow.take(2).toList() }
        yield()

        game.addShotByLocation(AppLocation(offset(tee, 0.0001)))
        awaitMain { game.shotCacheList.size == 1 }
        game.addShotByLocation(AppLocation(offset(tee, 0.00013)))
        game.addShotByLocation(AppLocation(offset(tee, -0.01)))
        assertEquals(listOf(ShotException.DuplicateShotManual, ShotException.OutOfHoleBoundary), withTimeout(10_000) { errors.await() })

        // A second shot, then the first is deleted: the second becomes shot 1
        game.addShotByLocation(AppLocation(offset(tee, 0.0015)))
        awaitMain { game.shotCacheList.size == 2 }
        game.deleteShot(0, 0)
        awaitMain { game.shotCacheList.size == 1 }
        assertEquals(1, game.shotCacheList.single().holeShotOrderNo)
        assertEquals(tee.latitude + 0.0015, game.shotCacheList.single().latitude, 1e-9)
    }

    @Test
    fun distancesToTheGreenAndTheScoreCard() = runBlocking {
        val (game, holes) = GameRound.playing(app, "srvtest-distances@example.com")

        // From the tee of the 350 m hole 1: front, center and back of its green
        val fromTee = game.distanceMap.getValue(0)
        assertEquals(350.0, fromTee.center!!, 5.0)
        assertTrue(fromTee.front!! < fromTee.center!! && fromTee.center!! < fromTee.back!!)

        // Without GPS the distances are from where the player puts himself on the hole
        game.toggleGps()
        game.moveLocationManual(0, AppLocation(offset(holes[0].greenLocationList[0].center!!, -0.0009)))
        assertEquals(100.0, game.distanceMap.getValue(0).center!!, 2.0)

        // The green chosen is kept for the round
        game.selectGreen(0, 0)
        awaitMain { game.onRoundPreferences.value?.greenIndex == 0 }
        assertEquals(0, app.onRoundPreferences.data.first().greenIndex)

        // Each hole has its line on the score card, with its number and par
        assertEquals(holes.map { it.holeNumber to it.par }, game.scoreCacheList.map { it.courseHoleNo to it.par })
    }

    @Test
    fun theCoursesOfARoundLoadInTheRoundsOrder() = runBlocking {
        ServerLibBackend.signUp("srvtest-courses@example.com", "eagle-putt")
        val club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        val mapDir = File(app.filesDir, "holeMaps")
        val pairs = club.courseList.flatMap { course ->
            course.holeList.map { hole ->
                listOf("G", "N").forEach { File(mapDir, "${course.courseId}/${hole.holeId}_HOLE_$it.jpg").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1)) }
                course to hole
            }
        }
        val game = GameViewModel(app)

        // The in course (West) is played first: its holes come first
        val (east, west) = club.courseList
        assertTrue(GameRound.firstOf(game.initCourses(club.ccid!!, mapDir, club, pairs, listOf(west.golfcourseSeq, east.golfcourseSeq))))
        assertEquals(
            west.holeList.map { west.golfcourseSeq to it.holeNumber } + east.holeList.map { east.golfcourseSeq to it.holeNumber },
            game.roundHoleInfos.value.map { it.courseInfo.golfcourseSeq to it.holeInfo.holeNumber }
        )
        assertEquals(File(mapDir, "${west.courseId}/${west.holeList[0].holeId}_HOLE_N.jpg").canonicalPath, game.roundHoleInfos.value[0].nGreenImagePath)
    }
}
