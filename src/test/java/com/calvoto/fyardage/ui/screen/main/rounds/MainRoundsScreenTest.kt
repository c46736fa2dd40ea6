package com.calvoto.fyardage.ui.screen.main.rounds

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import com.calvoto.fyardage.ui.screen.longPress
import org.robolectric.Shadows.shadowOf
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.record.Record
import org.robolectric.shadows.ShadowToast
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import androidx.test.core.app.ApplicationProvider
import app.coroutines.RecordSearchCollector
import app.config.callbacks.RootRecordSync
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import java.util.TimeZone
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rounds tab lists the player's saved rounds with their strokes against par. */
@RunWith(RobolectricTestRunner::class)
class MainRoundsScreenTest {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /** The rounds tab over the player's one saved round. */
    private fun listed(email: String): Record {
        lateinit var user: UserInfo
        val record = runBlocking {
            user = ServerLibBackend.signUp(email, "fairway-7")
            ScoreScreenHost.playedRound()
        }
        val host = ScoreScreenHost(MainTabNav.Rounds.route)
        // the splash has loaded the signed-in user
        host.rootViewModel.userInfo.value = user
        // the record sync has brought the list down
        host.rootViewModel.recordSyncTime.value = System.currentTimeMillis()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(record.preferredClubName).fetchSemanticsNodes().isNotEmpty() }
        return record
    }

    @Test
    fun aSavedRoundIsListed() {
        val record = listed("srvtest-rounds@example.com")
        // the best score above the list, and the round's strokes
        compose.onAllNodesWithText("${record.totalStroke}").assertCountEquals(2)
        compose.onNodeWithText("(+${record.totalStroke - record.totalPar})").assertExists()
    }

    @Test
    fun aRoundJustAfterNewYearIsListedUnderItsYear() = runBlocking {
        val zone = TimeZone.getDefault()
        // A phone in Seoul; the round started there at 00:30 on 1 January 2024 (15:30 UTC the day before)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"))
        try {
            val round = Record(roundSeq = 1, roundDate = 1_704_036_600_000)
            val rounds = MainRoundsViewModel(app)
            // the years offered, then the rounds of the year chosen
            RecordSearchCollector(rounds, null, null, false, this).emit(listOf(round))
            assertEquals(listOf(2024), rounds.yearRange.toList())
            RecordSearchCollector(rounds, 2024, null, false, this).emit(listOf(round))
            assertEquals(listOf(round), rounds.searchRecords.toList())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aLongPressedRoundIsDeletedWithItsMessage() {
        val record = listed("srvtest-rounds-delete@example.com")
        compose.onAllNodesWithText(record.preferredClubName).onFirst().longPress()
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == app.getString(R.string.delete_record_succeed) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText(record.preferredClubName).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theLastRoundGoneLeavesNoRecentScore() = runBlocking {
        val root = RootViewModel(app)
        val sync = RootRecordSync(root, 8)
        // the records kept on the phone: one round, then none once it is deleted
        sync.emit(listOf(Record(roundSeq = 1, roundDate = 1_704_036_600_000)))
        sync.emit(emptyList<Record>())
        assertNull(root.allRecordsStats.value?.recentRecord)
    }
}
