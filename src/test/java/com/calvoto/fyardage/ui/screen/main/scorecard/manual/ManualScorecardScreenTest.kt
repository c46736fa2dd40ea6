package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.calvoto.fyardage.viewmodel.GameRound
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.support.datastore.editRoundScoreData
import app.home.lambdas.ClickEventAction
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A manual scorecard from the scorecard type screen: club, courses, scores, saved on the server. */
@RunWith(RobolectricTestRunner::class)
class ManualScorecardScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var host: ScoreScreenHost
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        // The device stands near Maple Hill, so the selection list finds it nearby
        GameRound.feed(app, MapLocation(37.2405, 127.1771))
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aManualScorecardIsSavedAsARound() {
        runBlocking { ServerLibBackend.signUp("srvtest-manual@example.com", "birdie-3") }
        // the scorecard type choice, opened by its only opener (no screen calls it)
        host = ScoreScreenHost(RootNav.RoundDiaryList.route)
        compose.runOnUiThread { ClickEventAction(MultipleEventsCutter.get(), host.navController, 1)() }
        compose.onNodeWithText("Manual scorecard").performClick()
        // The club comes from the course selection list
        compose.onNodeWithText("Golf course").performClick()
        waitForText("Maple Hill Country Club")
        compose.onNodeWithText("Maple Hill Country Club").performClick()
        waitForText("Out course")
        // The out and in courses from the club's menus
        compose.onAllNodesWithText("No course selected").onFirst().performClick()
        compose.onNodeWithText("East").performClick()
        compose.onNodeWithText("No course selected").performClick()
        compose.onNodeWithText("West").performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Hole 1 (par 4) starts at par; one more stroke goes to the round's edited scores
        waitForText("Hole 1")
        val entry = host.navController.getBackStackEntry(RootNav.ManualScorecard.route)
        @Suppress("RestrictedApi")
        val viewModel = entry.viewModelStore.keys().map { entry.viewModelStore[it] }.filterIsInstance<ManualScorecardViewModel>().single()
        compose.onAllNodesWithText("+").onFirst().performClick()
        compose.waitUntil(10_000) { runBlocking { app.editRoundScoreData.data.first() }.scoreList.firstOrNull()?.score == 5 }
        compose.waitForIdle()
        // The top bar's Save syncs the round through the view model. Under the compose test its
        // effects resume on the network's thread (on the device they resume on the main thread,
        // from where the collector navigates), so the test makes that call itself.
        assertEquals(true, runBlocking { viewModel.syncRecord().first() })

        val round = runBlocking { GBDataRepository.getRecordList().getOrThrow() }.single()
        assertEquals(1001L, round.telradexSeq)
        assertEquals(listOf("East", "West"), round.roundCourseList.map { it.courseNameEng })
        val firstHole = round.roundCourseList[0].roundHoleList.minBy { it.holeNo }
        assertEquals(5 to 2, firstHole.score to firstHole.putting)
    }
}
