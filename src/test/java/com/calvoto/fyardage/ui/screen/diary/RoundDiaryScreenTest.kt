package com.calvoto.fyardage.ui.screen.diary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.pritanix.DiaryEditClickAction
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundDiaryTabSheet
import com.calvoto.fyardage.viewmodel.GameRound
import org.robolectric.Robolectric
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The round diary: written from its round, the rounds with a memo or photos listed, a diary edited with a photo. */
@RunWith(RobolectricTestRunner::class)
class RoundDiaryScreenTest {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    /**
     * Used to start the backend, to write the picked picture into its cache directory and to reach
     * the user preferences.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /**
     * Polls for up to five seconds for any node that shows the text; waitUntil throws once the
     * time is up.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aDiaryIsListedAndEditedWithAPhoto() {
        // The round needs a memo, because the diary list shows this memo; the returned record
        // gives roundSeq and the club name checked below.
        val record = runBlocking {
            ServerLibBackend.signUp("srvtest-diary@example.com", "bunker-4")
            ScoreScreenHost.playedRound(memo = "Windy back nine")
        }
        val host = ScoreScreenHost(RootNav.RoundDiaryList.route)
        waitForText("Windy back nine")
        // Each diary row shows its round's club name as well as the memo.
        compose.onNodeWithText(record.preferredClubName).assertExists()

        // The editor's route template takes the round's number in place of its {roundSeq}
        // placeholder.
        host.navController.navigate(RootNav.RoundDiaryEdit.route.replace("{roundSeq}", "${record.roundSeq}"))
        // The editor's text field exists only once the diary has loaded, so the replacement waits
        // for it.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Calm front nine")

        // a photo from the gallery
        val picture = File(app.cacheDir, "picked.png").apply {
            // A small 40 by 30 PNG stands as the gallery's picture, so the screen has a real file
            // to read.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.onNodeWithText("Add photo").performClick()
        compose.onNodeWithText("Gallery").performClick()
        val activity = shadowOf(host.activity)
        // The gallery request is taken from the activity's started intents and answered with
        // RESULT_OK and the file's URI, as a photo picker would answer.
        val pick = activity.nextStartedActivityForResult
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The photo's "Delete" button appears only once the picked photo has been attached to the
        // diary.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Save").performClick()
        val lib = ServerLibBackend.lib
        // Each pass idles the main looper so that the save's posted work can run. It then reads
        // hole 1 of the first course from the server's record JSON. The file for "x" only locates
        // the directory of the score image store, where the upload must have left a file named
        // "hole_...".
        compose.waitUntil(10_000) {
            host.idle()
            val hole1 = lib.records.getValue(record.roundSeq).second["roundCourseList"]!!.jsonArray[0]
                .jsonObject["roundHoleList"]!!.jsonArray.map { it.jsonObject }.single { it["holeNo"]!!.jsonPrimitive.content == "1" }
            // the photo is uploaded to the score image store
            hole1["memo"]?.jsonPrimitive?.content == "Calm front nine" && lib.file("scoreImg", "x").parentFile!!.list()!!.any { it.startsWith("hole_") }
        }
        // Back on the list, the saved memo replaces the old one.
        waitForText("Calm front nine")
        // the round's own record keeps the new photo, at its file, for the round's diary tab
        compose.waitUntil(5_000) {
            // Reads the record again from GBDataRepository; its hole 1 photo must point at a local
            // file under the cache directory.
            val kept = runBlocking { GBDataRepository.getRecord(record.roundSeq) }!!.roundCourseList[0].roundHoleList.single { it.holeNo == 1 }.scorePhotoList
            kept.any { it.imageUrl!!.startsWith(app.cacheDir.canonicalPath) }
        }
    }

    @Test
    fun theRoundsDiaryTabOpensTheDiaryEditor() {
        // A bare controller with the editor's route registered, so that the tab's actions can
        // navigate without the backend.
        val nav = GameRound.navController(app, "detail", RootNav.RoundDiaryEdit.route)
        // A null memo makes the tab offer "Write a diary"; setting a memo later makes it offer
        // "Edit".
        val memo = mutableStateOf<String?>(null)
        // the tab with the actions the round detail hands it: a diary written, then edited
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Both actions carry round 42, which must come back as the roundSeq argument of the
            // editor's back-stack entry.
            RoundDiaryTabSheet(memo.value, emptyList(), onAdd = DiaryEditClickAction(MultipleEventsCutter.get(), nav, 42, 0),
                onEdit = DiaryEditClickAction(MultipleEventsCutter.get(), nav, 42, 1))
        }
        compose.onNodeWithText("Write a diary").performClick()
        assertEquals("42", nav.currentBackStackEntry?.arguments?.getString("roundSeq"))

        // The pop and the memo change run on the UI thread, so the tab recomposes with its edit
        // action.
        compose.runOnUiThread { nav.popBackStack(); memo.value = "Windy back nine" }
        compose.onNodeWithText("Edit").performClick()
        assertEquals("42", nav.currentBackStackEntry?.arguments?.getString("roundSeq"))
        shadowOf(Looper.getMainLooper()).idle() // the clicks' queued work, left, would keep the next test's Compose from idling
    }

    @Test
    fun aDiaryPhotoWithoutItsImageIsLeftOutOfTheTab() {
        // a photo the server keeps without its image URL, beside the memo
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The photo has an id but a null image URL.
            RoundDiaryTabSheet("Windy back nine", listOf(RoundPhotoInfo(7, null)))
        }
        compose.onNodeWithText("Windy back nine").assertExists()
        // the tab's photos are its taps without a role (its buttons have one): none asks for a path ending in "null"
        compose.onAllNodes(hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Role)).assertCountEquals(0)
    }

    @Test
    fun homesRecordsShortcutOpensTheDiaryList() {
        // The home tab needs a saved round with a memo to lead to, and the agree dialog marked as
        // answered.
        runBlocking {
            ServerLibBackend.signUp("srvtest-diary-home@example.com", "bunker-4")
            ScoreScreenHost.playedRound(memo = "Windy back nine")
            // the agree dialog answered before (it would cover home)
            app.userPreferences.updateData { it.copy(isAgreeDialogShowed = true) }
        }
        GBDataRepository.adInfo = null // no ad today (its banner would cover home)
        // Opens the main graph on the home tab by filling the route's {tabRoute} placeholder.
        val host = ScoreScreenHost(RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route))
        waitForText("Records")
        // The shortcut may lie below the window, so it is scrolled into view before the click.
        compose.onNodeWithText("Records").performScrollTo().performClick()
        waitForText("Windy back nine")
        // A destination's route is its template, so the list's route matches it as it stands.
        assertEquals(RootNav.RoundDiaryList.route, host.navController.currentDestination?.route)
    }

    @Test
    fun aRoundOpensFromItsDiaryAndTheDiaryIsDeleted() {
        val record = runBlocking {
            ServerLibBackend.signUp("srvtest-diary-delete@example.com", "bunker-4")
            ScoreScreenHost.playedRound(memo = "Windy back nine")
        }
        val host = ScoreScreenHost(RootNav.RoundDiaryList.route)
        waitForText("Windy back nine")
        // The diary's score button opens the round, with the round's number as its argument.
        compose.onNodeWithText("View score").performClick()
        assertEquals("${record.roundSeq}", host.navController.currentBackStackEntry?.arguments?.getString("roundSeq"))

        compose.runOnUiThread { host.navController.popBackStack() }
        waitForText("Windy back nine")
        Thread.sleep(300) // the screen's event cutter drops a second event within 300 ms
        // "Delete" asks for confirmation first; "OK" confirms it.
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("OK").performClick()
        // The check passes when hole 1's memo is absent or JSON null (contentOrNull gives null for
        // both) and the root view model's loading flag has turned false.
        compose.waitUntil(10_000) {
            host.idle()
            val hole1 = ServerLibBackend.lib.records.getValue(record.roundSeq).second["roundCourseList"]!!.jsonArray[0]
                .jsonObject["roundHoleList"]!!.jsonArray.map { it.jsonObject }.single { it["holeNo"]!!.jsonPrimitive.content == "1" }
            // the diary's memo is cleared on the server, and the loading ends
            hole1["memo"]?.jsonPrimitive?.contentOrNull == null && !host.rootViewModel.isLoading.value
        }
    }
}
