package com.calvoto.fyardage.ui.screen.main.game

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.rootGraph
import com.calvoto.fyardage.ui.screen.ScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A round through the game graph's screens. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    private val host = ScreenHost()
    @get:Rule
    val rule = host.rule
    private val compose get() = host.compose
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var club: NormevelInfo

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        runBlocking {
            ServerLibBackend.signUp("srvtest-game@example.com", "eagle-putt")
            club = GBDataRepository.getNormevelInfo(1001).getOrThrow()
        }
        host.show("start") { rootGraph() }
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The round prepared on the club's first course as the waiting screen prepares it (its club
     * search waits for fixes of the fused location provider, which has no stand-in here); the game
     * screen lays out the club's holes and opens at the first one.
     */
    @Test
    fun aPreparedRoundOpensOnTheGameScreenAtItsFirstHole() {
        runBlocking {
            val waiting = GameWaitingViewModel(app)
            GameRound.awaitMain { waiting.isLoaded.value }
            waiting.prepareGame(club, club.courseList[0], null)
        }
        compose.runOnIdle {
            host.rootViewModel.currentViewNormevelInfo.value = club
            host.rootNav.navigate(RootNav.Game.route.replace("{route}", GameNav.Start.route))
        }
        waitForText("${app.getString(R.string.hole)} 1")
        val firstHole = club.courseList[0].holeList.minByOrNull { it.holeNumber }!!
        waitForText("${app.getString(R.string.par)} ${firstHole.par}")
    }
}
