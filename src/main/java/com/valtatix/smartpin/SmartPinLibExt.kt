package com.valtatix.smartpin

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.provider.Settings
import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.support.SmartPinSettings
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow

/**
 * Return managed smartpin list.
 */
fun SmartPinLib.Companion.getAllManagedSmartPinList(): List<SmartPin>? {
    // Calls the companion's getAllManagedSmartPinList and returns its result unchanged.
    return getAllManagedSmartPinList()
}

/**
 * Return current club client is in, or null.
 */
fun SmartPinLib.Companion.getCurrentClub(): Club? {
    // Null when binder is null, because the service is not bound.
    return binder?.getCurrentClub()
}

/**
 * Copies the log file into the cache directory and returns the copy.
 * Returns null when there is no log file or copying fails.
 */
@SuppressLint("HardwareIds")
fun SmartPinLib.Companion.getLogFile(): File? {
    // Any failure, including a failed copy, returns null instead of throwing.
    return try {
        val logFile = TimberWrapper.getLogFile()
        logFile?.let {
            // The name carries ANDROID_ID and a timestamp down to the second. copyTo does not
            // overwrite by default, so a second call within the same second throws and returns
            // null.
            val destinationFile = File(context.cacheDir,
                "log_${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}_${LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMdd_HHmmss"))}.txt")
            it.copyTo(destinationFile)
        }
    } catch (e: Exception) { null }
}

/**
 * Return nearby clubs
 */
fun SmartPinLib.Companion.getNearbyClubs(): List<Club>? {
    // Null while binder is null.
    return binder?.getNearbyClubs()
}

/**
 * Return client settings. See [SmartPinSettings].
 */
fun SmartPinLib.Companion.getSmartPinClientSettings(): Flow<SmartPinSettings> {
    // Returns the companion's getSmartPinClientSettings result unchanged.
    return getSmartPinClientSettings()
}

fun SmartPinLib.Companion.getSupportedClubs(): List<Club>? {
    // Null while binder is null.
    return binder?.getSupportedClubs()
}

/**
 * Initializes SmartPinLib.
 *
 * @param application application
 * @param appVersion app version
 * @param appName app name
 * @param dorraVelBpId dorraVelBpId
 * @param dorraVelBpKey dorraVelBpKey
 * @param serviceNotification Notification which is used by the service
 * @param useFileLog flag to turn on/off of using file log
 * @param loraDataFlow Flow<ByteArray> that LoRa data will be passed through.
 */
fun SmartPinLib.Companion.init(application: Application,
                     serviceNotification: Notification,
                     dorraVelBpId: String,
                     dorraVelBpKey: String,
                     appName: String,
                     appVersion: String,
                     useFileLog: Boolean = false,
                     loraDataFlow: Flow<ByteArray>? = null) {
	// useFileLog is not passed on, so log lines written during init never reach the file.
	init(application,
	     serviceNotification,
	     dorraVelBpId,
	     dorraVelBpKey,
	     appName,
	     appVersion,
	     loraDataFlow)
	if (useFileLog) TimberWrapper.useFileLog(application.baseContext)
}

/**
 * Atomic read, so any thread may call it.
 */
fun SmartPinLib.Companion.isServiceRunning(): Boolean = isServiceRunning.get()

fun SmartPinLib.Companion.resetLogFile() = TimberWrapper.resetLogFile()

/**
 * Set how long to change advertise data.
 * @param duration duration between advertise data changes
 */
fun SmartPinLib.Companion.setAdvertiseDataChangeDuration(duration: Long) {
    // Does nothing while binder is null, and the value is not kept for a later bind.
    binder?.setAdvertiseDataChangeDuration(duration)
}

/**
 * Set GreenCheckRange
 * @param rangeMeter range in meter
 */
fun SmartPinLib.Companion.setGreenCheckRange(rangeMeter: Double) {
    // Does nothing while binder is null.
    binder?.setGreenCheckRange(rangeMeter)
}

/**
 * Set how long to query data to server.
 * @param duration duration between server queries
 */
fun SmartPinLib.Companion.setServerQueryingDuration(duration: Long) {
    // Does nothing while binder is null.
    binder?.setServerQueryingDuration(duration)
}

/**
 * Start smartpin service.
 * @param useAdvertiser whether to use the advertiser
 * @param useUpload whether to upload data to server
 */
fun SmartPinLib.Companion.startService(useAdvertiser: Boolean, useUpload: Boolean, ignoreServerUploadFlag: Boolean = false, ccid: Int? = null, useScan: Boolean = true) {
	// The argument order differs from this function's: useScan moves to second place.
	startServiceInternal(useAdvertiser, useScan, useUpload, ignoreServerUploadFlag, ccid)
}
