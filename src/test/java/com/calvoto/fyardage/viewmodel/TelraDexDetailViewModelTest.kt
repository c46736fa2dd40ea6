/*
 * Takes one golf bag club through add, change and remove with the view model, checking each step
 * against the account's club list held by the in-process server. Each call returns a flow whose
 * first value is the answer: the new club sequence for add, true or false for the others.
 */
package com.calvoto.fyardage.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valtatix.dorravel.serverlib.ServerLibBackend
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A club of the golf bag added, changed and removed as the club detail screen does it. */
@RunWith(RobolectricTestRunner::class)
class TelraDexDetailViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = ServerLibBackend.start(app)

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun aClubIsAddedChangedAndRemoved() = runBlocking {
        val email = "srvtest-bag@example.com"
        ServerLibBackend.signUp(email, "seven-iron")
        // bag is the server's own list for this account, so the assertions see each call's effect
        // without fetching it again.
        val bag = ServerLibBackend.lib.accounts.getValue(email).clubs
        val viewModel = TelraDexDetailViewModel(app)

        val club = ClubInfo(clubId = 7, clubName = "7 Iron", distance = 140.0)
        val clubSeq = viewModel.addClub(club).first()!!
        // The entries are generic maps, so the stored clubSeq is read through its string form.
        assertEquals(listOf(clubSeq), bag.map { it["clubSeq"].toString().toLong() })

        assertEquals(true, viewModel.modifyClub(club.copy(clubSeq = clubSeq, distance = 150.0)).first())
        assertEquals(150.0, bag.single()["distance"].toString().toDouble(), 0.0)

        assertEquals(true, viewModel.deleteClub(clubSeq).first())
        // A second delete of the same clubSeq answers false, since the club is already gone.
        assertEquals(false, viewModel.deleteClub(clubSeq).first())
        assertEquals(0, bag.size)
    }
}
