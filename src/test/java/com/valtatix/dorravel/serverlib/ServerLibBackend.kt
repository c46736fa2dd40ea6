package com.valtatix.dorravel.serverlib

import android.app.Application
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidkeystore.AndroidKeyStoreStandIn
import backend.BackendServer
import backend.ServerLib
import backend.serverLibRoutes
import com.calvoto.fyardage.support.ServerSetting
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * One backend stand-in and one initialised GBDataRepository for all tests of the server library:
 * the repository is a process-wide object, as in the app.
 */
object ServerLibBackend {
    private val server = BackendServer()
    val lib: ServerLib = server.serverLibRoutes()
    private var started = false
    lateinit var mapDir: File

    fun start(application: Application) {
        if (!started) {
            AndroidKeyStoreStandIn.install()
            server.start()
            mapDir = File(application.filesDir, "maps")
            GBDataRepository.init(
                application,
                NotificationCompat.Builder(application, "map_sync").build(),
                mapDir,
                false
            )
            started = true
        }
        System.setProperty(ServerSetting.PROPERTY, server.baseUrl)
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

    /** Signs in through the repository and waits until the user's cache is open. */
    suspend fun signIn(email: String, password: String) {
        val result = GBDataRepository.signInEmail(email, password).getOrThrow()
        assertTrue("$result", result is GBDataRepository.AuthResult.Success)
        awaitMain { GBDataRepository.userId == email && GBDataRepository.cacheDao != null }
    }

    /** Removes the per-user Realm files that SCRealm opens in the working directory. */
    fun removeRealmFiles() {
        File(System.getProperty("user.dir")).listFiles { file -> file.name.startsWith("srvtest") }
            ?.forEach { it.deleteRecursively() }
    }
}
