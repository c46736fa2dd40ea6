/*
 * Tests the rules and error paths under GBDataRepository's jobs: account lockout, invalid
 * sign-ups, retrying a busy server, serving maps from the cache, and retrying a sync worker. All
 * of these run on the shared backend that ServerLibBackend starts. Tests that change the backend's
 * settings rely on tearDown to restore the session lifetime, because the next test reuses the same
 * backend.
 */
package com.valtatix.dorravel.serverlib

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.test.core.app.ApplicationProvider
import com.valtatix.dorravel.serverlib.GBDataRepository.AuthResult
import com.valtatix.dorravel.serverlib.GBDataRepository.SignUpResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules and error paths the server library's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ServerLibRulesTest {
    private val backend = ServerLibBackend
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = backend.start(application)

    @After
    fun tearDown() {
        // Puts the session lifetime back to 24 hours (86,400,000 ms), because the worker test
        // below changes it on the shared backend.
        backend.lib.sessionTtlMillis = 24 * 60 * 60 * 1000L
        backend.removeRealmFiles()
    }

    @Test
    fun wrongPasswordFailsAndRepeatedFailuresLockTheAccount() = runBlocking {
        val email = "srvtest-lock@example.com"
        backend.signUp(email, "fairway")
        assertEquals(AuthResult.AuthorizationFailed, GBDataRepository.signInEmail(email, "rough").getOrThrow())
        // These eight results are not checked; with the first wrong attempt they make nine
        // refusals, and the tenth attempt is answered ExceedAuthorizationCount.
        repeat(8) { GBDataRepository.signInEmail(email, "rough") }
        assertEquals(AuthResult.ExceedAuthorizationCount, GBDataRepository.signInEmail(email, "rough").getOrThrow())
        // Once locked, even the correct password is refused with the same result.
        assertEquals(AuthResult.ExceedAuthorizationCount, GBDataRepository.signInEmail(email, "fairway").getOrThrow())
    }

    @Test
    fun signUpRejectsTakenAndMalformedAddresses() = runBlocking {
        backend.signUp("srvtest-taken@example.com", "bogey")
        assertEquals(SignUpResult.EmailExists, GBDataRepository.signUpEmail("srvtest-taken@example.com", "bogey").getOrThrow())
        // An address without an @ sign is rejected as InvalidEmail before any account check.
        assertEquals(SignUpResult.InvalidEmail, GBDataRepository.signUpEmail("srvtest-no-at-sign", "bogey").getOrThrow())
    }

    @Test
    fun aBusyServerIsAskedAgain() = runBlocking {
        // The backend answers the next two service requests as busy, so the search only succeeds
        // if the repository asks again.
        backend.lib.unavailableRequests = 2
        val before = backend.lib.serviceRequests
        assertEquals(listOf(2001L), GBDataRepository.searchCoursesByKeyword("redwood").getOrThrow().map { it.telradexSeq })
        // Two busy answers and the one that serves it (the app's own background requests may come between)
        assertTrue(backend.lib.serviceRequests - before >= 3)
    }

    @Test
    fun aSavedMapIsServedFromTheCacheUntilTheServerHasANewerOne() = runBlocking {
        backend.signUp("srvtest-cache@example.com", "eagle")
        // The first fetch passes no modify date, so it must go to the server.
        val map = GBDataRepository.getNormevelInfo(1001, null, useForcedUpdate = false, isUserDownload = true).getOrThrow()

        val before = backend.lib.serviceRequests
        // Passing the saved modify date serves the map from the cache, with no new service
        // request. A date one higher costs exactly one request.
        GBDataRepository.getNormevelInfo(1001, map.normevelModifyDate, useForcedUpdate = false, isUserDownload = true).getOrThrow()
        assertEquals(before, backend.lib.serviceRequests)
        GBDataRepository.getNormevelInfo(1001, map.normevelModifyDate + 1, useForcedUpdate = false, isUserDownload = true).getOrThrow()
        assertEquals(before + 1, backend.lib.serviceRequests)
    }

    @Test
    fun userInfoSyncRetriesWhileTheSessionIsExpired() = runBlocking {
        val email = "srvtest-sync@example.com"
        backend.signUp(email, "albatross")
        // The worker gets the user info as JSON under the USER_INFO_JSON key and is run directly
        // with doWork.
        val work = TestListenableWorkerBuilder<GBDataRepository.UserInfoSyncWork>(application)
            .setInputData(workDataOf("USER_INFO_JSON" to """{"usrId":"$email","nickName":"Lefty"}"""))
            .build()

        // A lifetime of 0 makes the session expire at once, so the worker asks to retry; with
        // 60,000 ms it succeeds and the backend's nickname becomes "Lefty".
        backend.lib.sessionTtlMillis = 0
        assertEquals(ListenableWorker.Result.retry(), work.doWork())
        backend.lib.sessionTtlMillis = 60_000
        assertEquals(ListenableWorker.Result.success(), work.doWork())
        assertEquals("Lefty", backend.lib.accounts.getValue(email).nickName)
    }
}
