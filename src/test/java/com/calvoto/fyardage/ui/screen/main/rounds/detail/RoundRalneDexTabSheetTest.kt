package com.calvoto.fyardage.ui.screen.main.rounds.detail

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import com.valtatix.dorravel.serverlib.model.game.record.Record
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.R
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.GameRound
import com.calvoto.fyardage.viewmodel.RootViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The round detail: its shot map page shows the played holes' maps with their shots and saves their
 * edits; its load, diary and round deletion report their results.
 */
@RunWith(RobolectricTestRunner::class)
class RoundRalneDexTabSheetTest {
    // Effects run on a thread of their own: on the main thread, the test's recomposer would run
    // Room's record query there (the device's recomposer does not do this); one thread keeps the
    // gestures in order
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    // the messages are posted to the main looper
    private fun toastShows(text: Int) = GameRound.awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(text) }

    /** The round detail of a played round (at [club]) with two shots on its first hole. */
    private fun opened(email: String, memo: String? = null, club: Long = 2001): Record {
        val user = runBlocking { ServerLibBackend.signUp(email, "fairway-7") }
        val record = runBlocking {
            val played = ScoreScreenHost.playedRound(memo)
            val firstHole = GBDataRepository.getNormevelInfo(2001).getOrThrow().courseList.first().holeList.first()
            val shots = firstHole.perimeterList.take(2).mapIndexed { index, at ->
                RoundShotInfo(roundHoleIdx = 0, courseHoleNo = 1, holeShotOrderNo = index + 1, latitude = at.latitude, longitude = at.longitude)
            }
            GBDataRepository.syncRecord(played.insertRoundShotCacheData(shots).copy(telradexSeq = club), isScorecard = false).getOrThrow()
            played
        }
        // The round detail loads the record, downloads the course's maps and draws each hole's map
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext {
                val rootViewModel: RootViewModel = koinViewModel()
                rootViewModel.userInfo.value = user
                CompositionLocalProvider(LocalRootViewModel provides rootViewModel, LocalRootNavController provides rememberNavController()) {
                    GolfGPSTheme { PritaNixScreen(record.roundSeq) }
                }
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Shot map").fetchSemanticsNodes().isNotEmpty() }
        return record
    }

    @Test
    fun aPlayedRoundShowsItsHoleMapWithItsShotsAndSavesAShotPutOnIt() {
        val record = opened("srvtest-mapsheet@example.com")
        compose.onNodeWithText("Shot map").performClick()
        // a tap on the hole's map shows the cards over it: the shot map sheet, not the no-map one
        compose.waitUntil(30_000) {
            compose.onRoot().performTouchInput { click(center) }
            compose.onAllNodesWithText("Edit").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Edit").performClick()
        // While editing, a tap on the map puts a shot there (the cards hide); the same place again
        // is refused with its message (the cards show again)
        compose.onRoot().performTouchInput { click(center) }
        compose.onRoot().performTouchInput { click(center) }
        toastShows(R.string.error_dupl_shot)
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        toastShows(R.string.save_record_success)
        // the background sync sends the record with the new shot to the server
        compose.waitUntil(20_000) {
            ServerLibBackend.lib.records.getValue(record.roundSeq).second["roundCourseList"]!!.jsonArray[0].jsonObject["roundHoleList"]!!
                .jsonArray.map { it.jsonObject }.single { it["holeNo"]!!.jsonPrimitive.int == 1 }["shotTrackingList"]!!.jsonArray.size == 3
        }
    }

    @Test
    fun aRoundWhoseClubTheServerDoesNotHaveSaysSo() {
        opened("srvtest-detail-no-club@example.com", club = 987_654)
        toastShows(R.string.error_roundinfo_download)
    }

    @Test
    fun theDiaryAndThenTheRoundAreDeletedWithTheirMessages() {
        val record = opened("srvtest-detail-delete@example.com", memo = "Windy on the back nine")
        // the buttons without a label: the diary's delete, then the top bar's
        val unlabelled = hasClickAction() and SemanticsMatcher("no label") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        compose.onNodeWithText("Diary").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Windy on the back nine").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(unlabelled).onFirst().performClick()
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        toastShows(R.string.msg_record_deleted)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Windy on the back nine").fetchSemanticsNodes().isEmpty() }

        ShadowToast.reset()
        compose.onAllNodes(unlabelled).onLast().performClick()
        compose.onNodeWithText(app.getString(R.string.more_popup_confirm)).performClick()
        toastShows(R.string.msg_record_deleted)
        assertEquals(1, ServerLibBackend.lib.records.getValue(record.roundSeq).second["isDelete"]!!.jsonPrimitive.int)
    }
}
