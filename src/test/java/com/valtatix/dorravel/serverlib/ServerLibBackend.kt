package com.valtatix.dorravel.serverlib

import android.app.Application
import android.os.Looper
import backend.ServerLib
import backend.TestBackend
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * One backend stand-in and one initialised GBDataRepository for all tests of the server library:
 * the repository is a process-wide object, as in the app.
 */
object ServerLibBackend {
    val lib: ServerLib get() = TestBackend.lib
    /** Where the repository extracts course maps (the App's map folder). */
    val mapDir: File get() = GBDataRepository.mapExtractRootPath

    /**
     * Each test's App starts the repository on the run's backend (TestApp) from the main thread;
     * this waits until that App's start has reached it and it is ready.
     */
    fun start(application: Application) {
        TestBackend.start()
        awaitMain { runCatching { GBDataRepository.context }.getOrNull() === application.applicationContext &&
            GBDataRepository.versionInfo != null }
        settle()
    }

    /** Runs the main looper until [done] holds: the repository follows the login state there. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs up through the repository and waits until the new user's cache is open. */
    suspend fun signUp(email: String, password: String): UserInfo {
        val result = GBDataRepository.signUpEmail(email, password).getOrThrow()
        awaitMain { GBDataRepository.userId == email && GBDataRepository.cacheDao != null }
        return (result as GBDataRepository.SignUpResult.Success).userInfo
    }

    /** Signs in through the repository and waits until the user's cache is open. */
    suspend fun signIn(email: String, password: String) {
        val result = GBDataRepository.signInEmail(email, password).getOrThrow()
        assertTrue("$result", result is GBDataRepository.AuthResult.Success)
        awaitMain { GBDataRepository.userId == email && GBDataRepository.cacheDao != null }
    }

    /**
     * Lets the login state reach the repository before the test ends: Robolectric drops what is
     * still queued on the main looper when a test ends.
     */
    fun settle() {
        awaitMain { GBDataRepository.loginStatusFlow.value == GBDataRepository.gbService.loginStatusFlow.value }
    }

    private val realmFiles = Thread {
        File(System.getProperty("user.dir")).listFiles { file -> file.name.startsWith("srvtest") }?.forEach { it.deleteRecursively() }
    }.also { Runtime.getRuntime().addShutdownHook(it) }

    /**
     * Lets the login state settle. The per-user Realm files that SCRealm opens in the working
     * directory go at exit: a Realm closed while a test's App still syncs in the background
     * crashes in native code.
     */
    fun removeRealmFiles() {
        settle()
    }
}
