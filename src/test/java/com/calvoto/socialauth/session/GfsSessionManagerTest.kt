/*
 * Tests email sign-up and sign-in through the session manager against a backend serving the old
 * API routes, started fresh before each test and stopped after it. Each call goes through
 * result(), which installs a fresh callback on the manager, runs the call, and runs the main
 * looper until the callback reports an Authentication or ten seconds pass.
 */
package com.calvoto.socialauth.session

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.oldApiRoutes
import com.calvoto.socialauth.api.response.Authentication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The older version's sign-up and sign-in with email, through the session manager and the old API. */
@RunWith(RobolectricTestRunner::class)
class GfsSessionManagerTest {
    private lateinit var server: BackendServer
    /**
     * Looked up through getInstance with the application context on every use, so each test talks
     * to whatever instance the manager hands out.
     */
    private val manager get() = GfsSessionManager.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        server = BackendServer().apply { oldApiRoutes() }.start()
    }

    @After
    fun stop() = server.stop()

    /** Runs [call] and waits for the session result it reports. */
    private fun result(call: () -> Unit): Authentication {
        var result: Authentication? = null
        // A dynamic proxy stands in for GfsSessionCallback. Only onSessionResult stores its first
        // argument; every other callback method is ignored and answers null. It is installed anew
        // on each call, so the newest call's callback is the one that records.
        manager.setOnGfsSessionCallback(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GfsSessionCallback::class.java)) { _, method, args ->
            if (method.name == "onSessionResult") result = args[0] as Authentication
            null
        } as GfsSessionCallback)
        call()
        val end = System.currentTimeMillis() + 10_000
        // Idling runs whatever the manager has posted to the main looper, and the sleep gives
        // background threads time to finish the request.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails with "no session result" if the loop ended on the deadline, otherwise returns the
        // captured value.
        return assertNotNull("no session result", result).let { result!! }
    }

    @Test
    fun signUpThenSignInWithEmail() {
        val signUp = result { manager.signUpEmail("golfer@example.com", "secret123") }
        assertTrue(signUp.isSignUp)
        // The expected nickname is the part of the address before the @ sign.
        assertEquals("golfer", signUp.nickName)

        val signIn = result { manager.authenticationEmail("golfer@example.com", "secret123") }
        assertEquals(1, signIn.result)
        assertTrue(signIn.isSuccess)
        assertNotNull(signIn.gfsSessionId)
        assertEquals("golfer@example.com", signIn.usrId)
    }

    @Test
    fun wrongPasswordAndTakenAddressFail() {
        result { manager.signUpEmail("golfer@example.com", "secret123") }
        val taken = result { manager.signUpEmail("golfer@example.com", "other456") }
        // Signing up a second time with an address that is already registered reports result -1.
        assertEquals(-1, taken.result)

        val wrong = result { manager.authenticationEmail("golfer@example.com", "wrong") }
        assertFalse(wrong.isSuccess)
        // A single wrong password gives a failure count of 1.
        assertEquals(1, wrong.failCnt)
    }
}
