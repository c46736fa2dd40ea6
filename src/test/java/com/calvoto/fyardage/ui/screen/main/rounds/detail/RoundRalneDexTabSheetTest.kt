package com.calvoto.fyardage.ui.screen.main.rounds.detail

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.pritanix.InsertShotErrorHandler
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.GameRound
import org.robolectric.shadows.ShadowToast
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The round detail's shot map page shows the played holes' maps with their shots, opens a shot's menu and saves the edits. */
@RunWith(RobolectricTestRunner::class)
class RoundRalneDexTabSheetTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun aPlayedRoundShowsItsHoleMapWithItsShotsAndSavesItsEdits() {
        val user = runBlocking { ServerLibBackend.signUp("srvtest-mapsheet@example.com", "fairway-7") }
        val record = runBlocking {
            val played = ScoreScreenHost.playedRound()
            val firstHole = GBDataRepository.getNormevelInfo(2001).getOrThrow().courseList.first().holeList.first()
            val shots = firstHole.perimeterList.take(2).mapIndexed { index, at ->
                RoundShotInfo(roundHoleIdx = 0, courseHoleNo = 1, holeShotOrderNo = index + 1, latitude = at.latitude, longitude = at.longitude)
            }
            GBDataRepository.syncRecord(played.insertRoundShotCacheData(shots), isScorecard = false).getOrThrow()
            played
        }
        // The record loads as the round detail loads it (the compose test's own dispatcher would run
        // the record's database query on the main thread): the course's maps are downloaded and each
        // hole's map drawn from its image.
        val model = PritaNixViewModel(app)
        val loading = CoroutineScope(Dispatchers.IO)
        loading.launch { model.loadRecord(record.roundSeq).collect { } }
        val deadline = System.currentTimeMillis() + 30_000
        while ((model.roundHoleInfos.value.isEmpty() || model.recordStats.value == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        loading.cancel()
        val holes = model.roundHoleInfos.value
        assertTrue(holes.isNotEmpty() && holes.all { it.satelliteRalneDex != null })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext {
                CompositionLocalProvider(LocalRootViewModel provides koinViewModel(), LocalRootNavController provides rememberNavController()) {
                    GolfGPSTheme {
                        PritaNixUI(
                            roundInfo = model.roundInfo.value!!,
                            roundScoreInfoList = model.scoreCacheList,
                            roundShotInfoList = model.shotCacheList,
                            diaryMemo = null,
                            roundDiaryPhotos = emptyList(),
                            userInfo = user,
                            mapType = UserPreferences.MapType.Dual,
                            scoringMode = UserPreferences.ScoringMode.Simple,
                            defaultScore = UserPreferences.Score.entries.first(),
                            defaultPutting = 2,
                            recordStats = model.recordStats.value!!,
                            roundHoleInfos = holes,
                            // a place on the map, as the round detail puts it: after the hole's last shot
                            onShotLocation = { hole, at -> InsertShotErrorHandler(model)(hole, model.shotCacheList.count { it.roundHoleIdx == hole }, at) },
                            onSyncRecord = model::syncRecord,
                        )
                    }
                }
            }
        }
        compose.onNodeWithText("Shot map").performClick()
        // a tap on the hole's map shows the cards over it: the shot map sheet, not the no-map one
        compose.onRoot().performTouchInput { click(center) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Edit").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(model.shotCacheList.count { it.roundHoleIdx == 0 } == 2)

        // Edit, a place on the map (the cards hide): a new shot there; a tap on it opens its menu
        // (and shows the cards again), whose Delete takes it away; Save: the record's sync reports
        // its result and the server gets the record again
        val saved = { ServerLibBackend.lib.records.getValue(record.roundSeq).second["modifyDate"].toString() }
        val before = saved()
        compose.onNodeWithText("Edit").performClick()
        compose.onRoot().performTouchInput { click(center) }
        compose.waitUntil(5_000) { model.shotCacheList.count { it.roundHoleIdx == 0 } == 3 }
        compose.onRoot().performTouchInput { click(center) }
        compose.onNodeWithText("Ball position").assertExists()
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5_000) { model.shotCacheList.count { it.roundHoleIdx == 0 } == 2 }
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        GameRound.awaitMain { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_record_success) }
        compose.waitUntil(20_000) { saved() != before }
    }
}
