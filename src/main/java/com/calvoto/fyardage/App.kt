package com.calvoto.fyardage

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.calvoto.fyardage.support.CustomUncaughtExceptionHandler
import com.calvoto.fyardage.support.ServerSetting
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The Application class that the manifest names. Its companion holds what the rest of the app
 * reads from anywhere: the context, toasts, the web servers, the log files, notifications.
 */
class App : Application(), Configuration.Provider {
    private lateinit var fileLoggingTree: FileLoggingTree

    /**
     * WorkManager starts from the manifest's start-up provider; where the host creates no
     * providers at start (Robolectric), it starts from this on its first use.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        context = this
        Thread.getDefaultUncaughtExceptionHandler()?.let {
            Thread.setDefaultUncaughtExceptionHandler(CustomUncaughtExceptionHandler(it))
        }
        gpsLoggingPrefix = FileLoggingTree.Prefix(this, "gps", "GPS")
        l20LoggingPrefix = FileLoggingTree.Prefix(this, "l20", "L20:")
        fileLoggingTree = FileLoggingTree(listOf(gpsLoggingPrefix, l20LoggingPrefix))
        Timber.plant(fileLoggingTree)
        val notificationManager = getSystemService(NotificationManager::class.java)
        NotificationType.entries.forEach {
            notificationManager.createNotificationChannel(
                NotificationChannel(it.name, getString(it.channelNameId), NotificationManager.IMPORTANCE_LOW)
            )
        }
        startKoin {
            androidLogger()
            androidContext(this@App)
        }
    }

    /**
     * Called only where the host ends the application (Robolectric, after each test), so that the
     * next App starts Koin and its log tree afresh.
     */
    override fun onTerminate() {
        stopKoin()
        Timber.uproot(fileLoggingTree)
        super.onTerminate()
    }

    companion object {
        lateinit var context: Context

        /** Messages starting "GPS" go to the GPS log file, those starting "L20:" to the laser's. */
        lateinit var gpsLoggingPrefix: FileLoggingTree.Prefix
        lateinit var l20LoggingPrefix: FileLoggingTree.Prefix

        /** Free space that a course map download needs. */
        private const val MAP_DOWNLOAD_SPACE = 100L * 1024 * 1024

        /** The language the web pages and country names are asked in: "ko", "jp" or "en". */
        val language: String
            get() = when (Locale.getDefault().language) {
                Locale.KOREAN.language -> "ko"
                Locale.JAPANESE.language -> "jp"
                else -> "en"
            }

        val otherWebServer: String get() = ServerSetting.url("https://support.example")

        val bannerWebServer: String get() = ServerSetting.url("https://banner.example")

        val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

        val loadingDrawable: Drawable get() = ContextCompat.getDrawable(context, R.drawable.core_loading)!!

        val locationCheckingDrawable: Drawable
            get() = ContextCompat.getDrawable(context, R.drawable.core_location_checking)!!

        fun isMapDownloadAvailable(): Boolean = context.filesDir.usableSpace >= MAP_DOWNLOAD_SPACE

        /** Callers run on any thread; the toast is shown from the main thread. */
        fun showToast(@StringRes textId: Int) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, textId, Toast.LENGTH_SHORT).show()
            }
        }

        fun showToast(text: String) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }

        /** The notification a foreground work shows while it runs. */
        fun createNotification(type: NotificationType, @StringRes titleId: Int): Notification =
            NotificationCompat.Builder(context, type.name)
                .setContentTitle(context.getString(titleId))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build()

        enum class NotificationType(@StringRes val channelNameId: Int) {
            NOTI_CHANNEL_SYNC(R.string.notification_channel_sync),
        }
    }
}
