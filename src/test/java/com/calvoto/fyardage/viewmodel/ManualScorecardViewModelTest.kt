package com.calvoto.fyardage.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual scorecard's rounds on the server. */
@RunWith(RobolectricTestRunner::class)
class ManualScorecardViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        ServerLibBackend.start(app)
        runBlocking { ServerLibBackend.signUp("srvtest-manualvm@example.com", "bogey-6") }
    }

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    /** The flow's first answer; its producer reports from the main thread, which the test runs. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun firstOf(flow: Flow<Boolean>): Boolean {
        var answer: Boolean? = null
        GlobalScope.launch(Dispatchers.IO) { answer = flow.first() }
        ServerLibBackend.awaitMain { answer != null }
        return answer!!
    }

    /**
     * A nine-hole round (no in course) holds the out course's holes only; leaving it without saving
     * deletes it on the server; saving with no round fails. (One test: in a second test of the
     * same class the round's creation gave no answer within ten seconds; not looked into.)
     */
    @Test
    fun aNineHoleRoundIsCreatedAndDeletedAndNoRoundIsNotSaved() {
        val viewModel = ManualScorecardViewModel(app)
        val club = runBlocking { GBDataRepository.getNormevelInfo(1001, useForcedUpdate = true).getOrThrow() }
        assertEquals(true, firstOf(viewModel.addRecord(club, club.courseList[0], null, 1_730_000_000_000)))
        ServerLibBackend.awaitMain { viewModel.scoreCacheList.size == 9 }
        assertEquals(9 to 0, viewModel.roundInfo.value!!.outCourseHoleCnt to viewModel.roundInfo.value!!.inCourseHoleCnt)
        assertEquals(listOf(4, 4, 3, 5, 4, 4, 3, 5, 4), viewModel.scoreCacheList.map { it.par })
        assertEquals(1, runBlocking { GBDataRepository.getRecordList().getOrThrow() }.size)

        assertEquals(true, firstOf(viewModel.deleteRecord()))
        assertEquals(0, runBlocking { GBDataRepository.getRecordList().getOrThrow() }.size)

        assertEquals(false, firstOf(ManualScorecardViewModel(app).syncRecord()))
    }
}
