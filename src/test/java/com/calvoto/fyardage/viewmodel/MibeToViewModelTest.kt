/*
 * Checks the photo scorecard against the in-process server. A photo score with no course stops
 * before anything is sent. One that names a club the server does not know is refused and leaves no
 * photo record. The partner search stops paging once a page comes back short. Each test signs up
 * its own account on a server started before it, and the server's files are removed after it.
 */
package com.calvoto.fyardage.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import backend.ServerLib
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import java.io.File
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import mibeto.ui.lambdas.SavePhotoScoreAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules of the photo scorecard: what is refused before and by the server, and how the partner search pages. */
@RunWith(RobolectricTestRunner::class)
class MibeToViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    /**
     * Signs up the given address with a shared password and blocks until the server answers; each
     * test passes its own address.
     */
    private fun signUp(email: String) = runBlocking { ServerLibBackend.signUp(email, "sand-wedge") }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun aPhotoScoreWithoutCourseOrForAnUnknownClubIsNotSaved() {
        signUp("srvtest-mibeto-save@example.com")
        // without a course nothing is sent
        var sent = false
        // The callback is the only place that sets sent, so sent staying false shows that a null
        // course stops the action before it sends.
        SavePhotoScoreAction(null, mutableStateOf("card.jpg"), OffsetDateTime.now(), null, emptyList(), { _, _, _ -> sent = true }, mutableStateOf(null))()
        ServerLibBackend.awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(sent)
        assertEquals("An unknown error occurred.", ShadowToast.getTextOfLatestToast())

        // the server takes the photo but refuses a club it does not know
        val card = File(app.cacheDir, "card.jpg").apply {
            // The file holds a decodable 30 by 20 JPEG, so the photo itself is not what the server
            // turns down; club 999_999 is.
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val viewModel = MibeToViewModel(app)
        viewModel.requestPhotoScore(card, null, PhotoScore(telradexSeq = 999_999))
        ServerLibBackend.awaitMain { viewModel.saveResponse.value != null }
        assertEquals(false, viewModel.saveResponse.value)
        // No stored record carries photoScore true, so the refused save left no photo record
        // behind.
        assertTrue(ServerLibBackend.lib.records.values.none { it.second["photoScore"] == JsonPrimitive(true) })
    }

    @Test
    fun thePartnerSearchEndsOnAShortPage() {
        signUp("srvtest-mibeto-search@example.com")
        val lib = ServerLibBackend.lib
        for (name in listOf("Lee Eagle", "Lee Albatross")) {
            // The players are written straight into the server's account table, each with a fresh
            // sequence number. Both nicknames start with Lee, so the lowercase keyword below has
            // to match them whatever the case.
            lib.accounts["$name@example.com"] = ServerLib.Account(lib.nextSeq(), "$name@example.com", null, 0).apply { nickName = name }
        }
        val viewModel = MibeToViewModel(app)
        viewModel.searchPlayer("lee")
        ServerLibBackend.awaitMain { !viewModel.isLoading.value }
        // The expected list also fixes the order: results come back in the order the accounts were
        // added.
        assertEquals(listOf("Lee Eagle", "Lee Albatross"), viewModel.searchPlayerList.map { it.nickName })
        // fewer than a page: the search is complete and pages no further
        assertTrue(viewModel.searchComplete)
        viewModel.startSearch()
        assertFalse(viewModel.isLoading.value)
        // a blank keyword leaves the results as they are
        viewModel.searchPlayer(" ")
        assertEquals(2, viewModel.searchPlayerList.size)
    }
}
