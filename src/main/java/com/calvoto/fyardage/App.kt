package com.calvoto.fyardage

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import app.di.TaggedLambda
import app.sync.BackgroundSyncLoop
import app.sync.DirectoryFactory
import app.sync.ServerInfoCollector
import com.calvoto.fyardage.support.CustomUncaughtExceptionHandler
import com.calvoto.fyardage.support.ServerSetting
import com.calvoto.fyardage.support.util.MapDownloadManager
import com.calvoto.fyardage.util.DeviceInfo
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.gds.GDSRepository
import com.valtatix.smartpin.SmartPinLib
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import timber.log.Timber

/**
 * The Application class that the manifest names. Its companion holds what the rest of the app
 * reads from anywhere: the context, toasts, the web servers, the log files, notifications.
 */
open class App : Application(), Configuration.Provider {
    private lateinit var fileLoggingTree: FileLoggingTree

    /** Work that lives as long as the application: the server setting and the record sync. */
    private val applicationScope = CoroutineScope(SupervisorJob())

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
            modules(module { TaggedLambda(this@App, 11).invoke(this) })
        }
        // The product service names this device by its id.
        GBDataRepository.clientId = DeviceInfo.getDeviceId(this)
        // The server library starts once the stored server setting is read (ServerInfoSink).
        applicationScope.launch(Dispatchers.Main, block = ServerInfoCollector(this))
        SmartPinLib.init(
            this,
            createNotification(NotificationType.NOTI_CHANNEL_SYNC, R.string.notification_smart_pin),
            ServerSetting.partnerId,
            ServerSetting.partnerKey,
            "fyardage"
        )
        GBDeviceManager.init(this)
        applicationScope.launch(Dispatchers.IO, block = BackgroundSyncLoop())
    }

    /**
     * Called only where the host ends the application (Robolectric, after each test), so that the
     * next App starts Koin and its log tree afresh.
     */
    override fun onTerminate() {
        stopKoin()
        applicationScope.cancel()
        Timber.uproot(fileLoggingTree)
        super.onTerminate()
    }

    companion object {
        lateinit var context: Context

        /** Course data (altitudes, greens) of the partner service, for the clubs played. */
        val gdsRepository: GDSRepository by lazy { DirectoryFactory.repositoryProvider() as GDSRepository }

        /** Where course maps are kept, and where maps only shown once are kept. */
        val downloadNormevelMapPath: File by lazy { DirectoryFactory.filesDirProvider() as File }
        val downloadNormevelMapCachePath: File by lazy { DirectoryFactory.cacheDirProvider() as File }

        val packageInfo: PackageInfo by lazy { DirectoryFactory.packageInfoProvider() as PackageInfo }

        val mapDownloadManager: MapDownloadManager by lazy { MapDownloadManager(context as Application) }

        /** Round records still to be sent to the server, by round; BackgroundSyncLoop sends them. */
        val backgroundSyncRecords: MutableMap<Long, Record> = ConcurrentHashMap()

        fun addBackgroundSyncRecord(record: Record) {
            backgroundSyncRecords[record.roundSeq] = record
        }

        /** Loads a club's course data (GDS); emits whether it is ready, once. */
        fun loadGDS(key: String): Flow<Boolean> = callbackFlow { produceCcData(key) }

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
