/*
 * Checks the stats tab against a single played round. setUp starts the server library, the test
 * signs up and stores the round through ScoreScreenHost.playedRound, then opens the host on the
 * stats tab and waits for the average, the share and the putting figure to appear.
 */
package com.calvoto.fyardage.ui.screen.main.stats

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stats tab sums up the recent rounds: every hole one over par is all bogeys. */
@RunWith(RobolectricTestRunner::class)
class MainStatsScreenTest {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun theStatsTabShowsTheRecentRounds() {
        // The sign-up and the round are made in one runBlocking before the host exists, so the
        // tab's first load already sees the record.
        val record = runBlocking {
            ServerLibBackend.signUp("srvtest-stats@example.com", "eagle-2")
            ScoreScreenHost.playedRound()
        }
        ScoreScreenHost(MainTabNav.Stats.route)
        // With one round the average is that round's total, formatted to one decimal: a total of
        // 90 is looked for as "90.0".
        val average = "%.1f".format(record.totalStroke.toDouble())
        compose.waitUntil(5_000) { compose.onAllNodesWithText(average).fetchSemanticsNodes().isNotEmpty() }
        // all 18 holes are bogeys, none a par
        compose.onAllNodesWithText("100%").fetchSemanticsNodes().let { check(it.size == 1) { "one full share: $it" } }
        compose.onNodeWithText("Putts").performClick()
        // After switching to Putts, the test waits for "2.0", the putting figure it expects from
        // the played round.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("2.0").fetchSemanticsNodes().isNotEmpty() }
    }
}
