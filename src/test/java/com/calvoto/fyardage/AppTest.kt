/*
 * Checks what App sets up when Robolectric starts it. The first test covers Koin and App.context
 * holding the same instance, WorkManager, Timber lines sorted into log files by prefix, the sync
 * notification channel, a toast requested off the main thread, and otherWebServer built from the
 * server property. The second test drives CustomUncaughtExceptionHandler directly, with a lambda
 * in place of the handler it passes throwables on to.
 */
package com.calvoto.fyardage

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.calvoto.fyardage.support.CustomUncaughtExceptionHandler
import com.calvoto.fyardage.support.ServerSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun onCreateWiresKoinLogFilesNotificationsAndToasts() {
        assertTrue(app is App)
        assertSame(app, App.context)
        assertSame(app, GlobalContext.get().get<Context>())
        assertNotNull(WorkManager.getInstance(app))

        Timber.d("L20:distance 152")
        Timber.d("GPS Tick")
        Timber.d("other")
        // The L20 file gets the "L20:distance 152" line, written after a prefix that ends in a
        // colon, and does not get "GPS Tick".
        assertTrue(App.l20LoggingPrefix.logFile.readText().endsWith(":L20:distance 152\n"))
        assertFalse(App.l20LoggingPrefix.logFile.readText().contains("GPS Tick"))
        // Of the three lines logged above, exactly one lands in the GPS file.
        assertEquals(1, App.gpsLoggingPrefix.logFile.readLines().size)

        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel(App.Companion.NotificationType.NOTI_CHANNEL_SYNC.name))

        // The toast is requested from a separate thread that is joined. The looper is then idled
        // so the posted toast is shown before it is read.
        Thread { App.showToast(R.string.preference_score_par) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Par", ShadowToast.getTextOfLatestToast())

        // App was created with the backend URL in this property. Getting the new value back shows
        // that otherWebServer is built from the property each time it is read, with
        // /support.example appended.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9")
        try {
            assertEquals("http://127.0.0.1:9/support.example", App.otherWebServer)
        } finally {
            System.clearProperty(ServerSetting.PROPERTY)
        }
    }

    /**
     * A class declared in the test is enough for the handler to drop the throwable, so the handler
     * tells it apart by name rather than by type.
     */
    class CannotDeliverBroadcastException : RuntimeException()

    @Test
    fun uncaughtHandlerDropsUndeliverableBroadcastsOnly() {
        val reached = mutableListOf<Throwable>()
        /**
         * The lambda records whatever the custom handler passes on.
         */
        val handler = CustomUncaughtExceptionHandler { _, e -> reached += e }
        val other = IllegalStateException()
        handler.uncaughtException(Thread.currentThread(), CannotDeliverBroadcastException())
        handler.uncaughtException(Thread.currentThread(), other)
        assertEquals(listOf<Throwable>(other), reached)
    }
}
