package com.calvoto.fyardage.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.matrix.AppLocation
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.viewmodel.GameRound.awaitMain
import com.calvoto.fyardage.viewmodel.GameRound.fix
import com.calvoto.fyardage.viewmodel.GameRound.offset
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A round played through the view models as the waiting and game screens call them. */
@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = ServerLibBackend

    @Before
    fun setUp() {
        backend.start(app)
        GameRound.allowLocation(app)
    }

    @After
    fun tearDown() = backend.removeRealmFiles()

    @Test
    fun aRoundIsStartedShotScoredAndSaved() = runBlocking {
        backend.signUp("srvtest-round@example.com", "eagle-putt")
        val club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        val course = club.courseList[0]
        val holes = course.holeList.sortedBy { it.holeNumber }

        // The waiting screen: settings, then the round is prepared and the game starts
        val waiting = GameWaitingViewModel(app)
        awaitMain { waiting.isLoaded.value }
        waiting.updateUnit(UserPreferences.Unit.Yard)
        waiting.prepareGame(club, course, null)
        assertEquals(UserPreferences.Unit.Yard, app.onRoundPreferences.data.first().unit)
        val game = GameViewModel(app)
        val gameNav = GameRound.navController(app, GameNav.InitWaiting.route, GameNav.Start.route)
        game.startGame(club, course, GameRound.navController(app, "main"), gameNav)
        assertEquals(GameNav.Start.route, gameNav.currentDestination?.route)

        // The game screen: the holes, then the round after its countdown
        GameRound.loadHoles(game, club, holes.map { course to it })
        game.startRound()
        assertEquals(RoundStatus.HoleFinding, game.roundStatus.value)
        val tee1 = holes[0].teeLocationList[0]
        fix(game, tee1)
        awaitMain { game.roundStatus.value == RoundStatus.Rounding(0) && game.currentHoleIndexState.value == 0 }

        // A shot by location (a laser's or a speaker's button), and the score of hole 1
        game.addShotByLocation(AppLocation(offset(tee1, 0.0002)))
        awaitMain { game.shotCacheList.size == 1 && game.scoreCacheList.size == holes.size }
        assertEquals(1 to 1, game.shotCacheList[0].roundHoleIdx + 1 to game.shotCacheList[0].holeShotOrderNo)
        game.scoreCacheList[0] = game.scoreCacheList[0].setStrokeSafely(5)
        game.saveScore()

        // Holed out at the green of hole 1, on to the tee of hole 2
        fix(game, holes[0].greenLocationList[0].center!!)
        assertEquals(RoundStatus.HoleOutPrepared(0), game.roundStatus.value)
        fix(game, holes[1].teeLocationList[0])
        awaitMain { game.roundStatus.value == RoundStatus.Rounding(1) }
        awaitMain { runBlocking { app.onRoundInfo.data.first().currentHoleIndex } == 1 && game.onRoundInfo.value?.currentHoleIndex == 1 }
        assertTrue(game.onRoundHealthInfo.value!!.totalDistance > 300)

        // Finished: the round is saved as a record, which the background sync sends in full
        assertTrue(game.uploadOnRoundRecordToServer().first())
        val record = App.backgroundSyncRecords.values.single { it.telradexSeq == club.telradexSeq }
        GBDataRepository.syncRecord(record, record.serviceNo == 0).getOrThrow()
        val saved = backend.lib.records.getValue(record.roundSeq).second
        val hole1 = saved["roundCourseList"]!!.jsonArray[0].jsonObject["roundHoleList"]!!.jsonArray
            .map { it.jsonObject }.single { it["holeNo"]!!.jsonPrimitive.int == 1 }
        assertEquals(5, hole1["score"]!!.jsonPrimitive.int)
        assertEquals(1, hole1["shotTrackingList"]!!.jsonArray.size)
    }

    @Test
    fun theFirstStrokesOnAHoleKeepPuttsBelowStrokes() {
        // A birdie on a fresh par 3 has one putt at most; a bogey starts at two putts
        val birdie = RoundScoreInfo(par = 3).setStrokeSafely(2)
        assertEquals(2 to 1, birdie.score to birdie.putting)
        val bogey = RoundScoreInfo(par = 3).setStrokeSafely(4)
        assertEquals(4 to 2, bogey.score to bogey.putting)
    }
}
