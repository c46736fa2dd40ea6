/*
 * Drives the photo scorecard flow end to end under Robolectric against the server library's
 * backend. A partner account is planted straight in the library's account map, a user signs up,
 * and the screen host opens on the scorecard type choice. The test picks a nearby club, answers
 * the gallery pick with a PNG through the shadow activity, finds the partner by a search and
 * saves. It then checks the stored request's owner, club number, partner list and uploaded photo
 * file, and finally the return to the type choice and the toast. Each test starts from setUp's
 * fixed location and ends by deleting the Realm files.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.photo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.ImeAction
import androidx.test.core.app.ApplicationProvider
import backend.ServerLib
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.ScoreScreenHost
import com.calvoto.fyardage.viewmodel.GameRound
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.ServerLibBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The photo scorecard: course, photo and a partner found on the server, saved as a photo-score request. */
@RunWith(RobolectricTestRunner::class)
class PhotoScorecardTest {
    // Effects resume on the main thread, as the device's Compose dispatcher does
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The backend must be running before the host is built, since the course list and the
        // sign-up below both go through it.
        ServerLibBackend.start(app)
        GameRound.allowLocation(app)
        // The device stands near Maple Hill (club 1001)
        GameRound.feed(app, MapLocation(37.2405, 127.1771))
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /**
     * Polls the semantics tree for up to 20 seconds until some node's text contains the string;
     * substring matching lets a label inside a longer text count, and waitUntil throws a timeout
     * if it never shows.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPhotoScorecardWithAPartnerIsSaved() {
        val lib = ServerLibBackend.lib
        // The partner is put straight into the library's accounts map under its usrId, with a
        // number from nextSeq, so the server search can find it without a sign-up of its own.
        val partner = ServerLib.Account(lib.nextSeq(), "kim.birdie@example.com", null, 0).apply { nickName = "Kim Birdie" }
        lib.accounts[partner.usrId] = partner
        // This sign-up makes the user the round's owner; the saved record is later checked to
        // belong to this e-mail.
        runBlocking { ServerLibBackend.signUp("srvtest-mibeto@example.com", "fairway-7") }
        // The host starts on the type choice route, which is also where the screen must return
        // after saving.
        val host = ScoreScreenHost(RootNav.ScoreCard.route)

        compose.onNodeWithText("Photo scorecard").performClick()
        waitForText("Select a golf course")
        compose.onNodeWithText("Select a golf course").performClick()
        waitForText("Maple Hill Country Club")
        compose.onNodeWithText("Maple Hill Country Club").performClick()
        waitForText("Take a photo")
        // The club name is waited for again on the photo step, which shows that the selection was
        // carried over from the list.
        waitForText("Maple Hill Country Club")

        // the scorecard's photo from the gallery
        val picture = File(app.cacheDir, "scorecard.png").apply {
            // A 60×40 bitmap compressed to PNG gives a real image file that the screen can decode;
            // it sits in the cache dir so its file Uri can be handed back as the gallery's pick.
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        compose.onNodeWithText("Take a photo").performClick()
        compose.onNodeWithText("Gallery").performClick()
        val activity = shadowOf(host.activity)
        // Robolectric records the activity started for a result instead of running it, so the test
        // takes that recorded intent and answers it itself.
        val pick = activity.nextStartedActivityForResult
        // The result must be matched to the intent that was started, so that it reaches the
        // screen's pending request along with RESULT_OK and the file Uri.
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The photo prompt goes away once the picked image is accepted, which is the signal that
        // the result was handled.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Take a photo")).fetchSemanticsNodes().isEmpty() }

        // a partner found by name on the server
        compose.onNodeWithText("Add partner").performScrollTo().performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasImeAction(ImeAction.Search)).fetchSemanticsNodes().isNotEmpty() }
        // The search field is found by its Search IME action together with a set-text action
        // rather than by label; typing and then the IME action run the server search for "kim".
        compose.onNode(hasSetTextAction() and hasImeAction(ImeAction.Search)).performTextInput("kim")
        compose.onNode(hasSetTextAction() and hasImeAction(ImeAction.Search)).performImeAction()
        waitForText("kim.birdie@example.com")
        compose.onNodeWithText("kim.birdie@example.com").performClick()
        // Clicking a result adds the partner and clears the result list, which this wait detects.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("kim.birdie@example.com")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Back").performClick()
        // Back leaves the search; the partner's nickname on the scorecard shows that the partner
        // was added.
        waitForText("Kim Birdie")

        waitForText("Save")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitUntil(10_000) {
            // host.idle() runs inside the poll so the host's pending work can go on while the test
            // waits for a record flagged photoScore true.
            host.idle()
            lib.records.values.any { it.second["photoScore"] == JsonPrimitive(true) }
        }
        // Each record value pairs the owner's e-mail with its JSON body; single fails if more than
        // one photo-score record was stored.
        val (owner, record) = lib.records.values.single { it.second["photoScore"] == JsonPrimitive(true) }
        assertEquals("srvtest-mibeto@example.com", owner)
        assertEquals(1001L, record["telradexSeq"]!!.jsonPrimitive.content.toLong())
        // Each usrNo is read as primitive content and then parsed, so it matches whether the JSON
        // holds it as a number or as a string.
        assertEquals(listOf(partner.usrNo), record["roundPartnerList"]!!.jsonArray.map { it.jsonObject["usrNo"]!!.jsonPrimitive.content.toLong() })
        // the photo is in the server's photo-score store under the name the request gives
        val photo = record["scorecardImageUrl1"]!!.jsonPrimitive.content.removePrefix("/")
        // The leading slash is stripped so the image name resolves as a file under the library's
        // photoScoreImg folder.
        assertTrue(lib.file("photoScoreImg", photo).isFile)
        // saved: the screen says so and goes back to the scorecard type choice
        compose.waitUntil(10_000) { host.idle(); host.navController.currentDestination?.route == RootNav.ScoreCard.route }
        assertEquals("The round has been saved.", ShadowToast.getTextOfLatestToast())
    }
}
