/*
 * Reads device, build, locale, network and location facts from Android system services and Build
 * fields, and writes and reads plain-text files in the app's external files directory. Every
 * member sits on the companion object and keeps no state between calls; each call takes what it
 * needs from the Context passed in. getGuid builds on getDeviceId, and the three file helpers
 * resolve names against the same directory, so text written by one can be read back by
 * readStringToFile.
 */
package com.calvoto.fyardage.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.view.WindowManager
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Base64
import java.util.Date
import java.util.UUID

class DeviceInfo {

    companion object {

        /**
         * Fixed number returned on every read; unlike appVersionInfo, it is not taken from the
         * installed package.
         */
        val appVersion: Int
            get() {
                 return 1430
            }

        /**
         * 앱 버전 정보
         */
        fun appVersionInfo(context: Context): String {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            }
            catch (ex: Exception) {
                Logger.e("DeviceInfo", "appVersionInfo Exception", ex)
            }
            // Example: a versionName of 2.1.0 gives the text v 2.1.0, with a space after the v.
            return "v ${packageInfo?.versionName!!}"
        }

        /**
         * 시간 및 장치 정보 기록
         */
        fun writeStringToFile(context: Context, fileContents: String, fileName: String) {
            try {
                // Uses the same directory as the other file helpers, so readStringToFile with this
                // name sees what was written here.
                var file = File(context.getExternalFilesDir(null), fileName)
                // The true flag opens the file in append mode, so each call adds one entry after
                // the earlier contents.
                val out = FileWriter(file, true)
                // Each entry ends with a space and then a newline, so a reader that splits on
                // lines sees the trailing space.
                out.write("$fileContents \n")
                out.close()
            }
            catch (ex: IOException) {
                Logger.e("DeviceInfo", "writeStringToFile Exception", ex)
            }
        }

        /**
         * 위치 정보 기록
         */
        fun overwriteFileWithString(context: Context, fileContents: String, fileName: String) {
            try {
                var file = File(context.getExternalFilesDir(null), fileName)
                // Deleting first and then appending to a fresh file replaces the previous contents
                // entirely.
                if (file.exists()) {
                    file.delete()
                }
                file = File(context.getExternalFilesDir(null), fileName)
                val out = FileWriter(file, true)
                // Unlike writeStringToFile, no newline is added, so the file holds exactly
                // fileContents.
                out.write(fileContents)
                out.close()
            }
            catch (ex: IOException) {
                Logger.e("DeviceInfo", "overwriteFileWithString Exception", ex)
            }
        }

        /**
         * 기록된 정보 읽음
         */
        fun readStringToFile(context: Context, fileName: String): String {
            return try {
                val file = File(context.getExternalFilesDir(null), fileName)
                val reader = FileReader(file).buffered()
                // use closes the reader even if readText throws, and the whole file comes back as
                // one string.
                reader.use { it.readText() }
            }
            catch (ex: IOException) {
                // A missing file raises FileNotFoundException, which is an IOException, so the
                // caller gets an empty string instead of an error.
                Logger.e("DeviceInfo", "readStringToFile Exception", ex)
                ""
            }
        }

        /**
         * 기기의 폭 길이
         */
        fun getDeviceWidth(context: Context): Int {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            return display.width
        }

        /**
         * 기기의 세로 길이
         */
        fun getDeviceHeight(context: Context): Int {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            return display.height
        }

        /**
         * 네트워크 상태 (int)
         */
        fun getNetworkStatus(context: Context): Int {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns 0 when there is no active network or its capabilities can't be read.
            val activeNetwork = connectivityManager.activeNetwork ?: return 0
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return 0
            return when {
                // Order matters: a network that reports both Wi-Fi and cellular transport yields
                // 2, because Wi-Fi is tested first. Codes are 0 for none or other, 1 for cellular,
                // 2 for Wi-Fi and 3 for Bluetooth.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> 3
                else -> 0
            }
        }

        /**
         * 네트워크 상태 (String)
         */
        fun getNetworkState(context: Context): String {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no network this returns the four-letter text null, not a Kotlin null, so
            // callers must compare strings.
            val activeNetwork = connectivityManager.activeNetwork ?: return "null"
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "null"
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "BLUETOOTH"
                else -> "null"
            }
        }

        /**
         * Android ID
         */
        fun getAndroidID(context: Context): String {
            // Makes the same lookup as getDeviceId.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * 기기에 따른 guid
         * getDeviceId(context) 값의 앞쪽 12글자 + 현재 시간의 timeStampLong.toString(16) 값
         * timeStampLong.toString(16) 16진수 반환
         */
        fun getGuid(context: Context): String {
            // Keeps the first 12 characters, which requires the ID to be at least 12 characters
            // long.
            val deviceId = getDeviceId(context).substring(startIndex = 0, endIndex = 12)
            // Epoch milliseconds in lowercase hexadecimal with no padding, so 4096 would become
            // 1000; the total length therefore follows the size of the current time.
            val timeStamp = Date().time.toString(16)
            return deviceId + timeStamp
        }

        fun getWidevineID(): String {
            // Widevine UUID
            val widevineUuid: UUID = UUID(-1301668207276963122L, -6645017420763422227L)
            var widevineMediaDrm: MediaDrm?
            try {
                // The constructor throws UnsupportedSchemeException when the device lacks this DRM
                // scheme, and the method then returns an empty string.
                widevineMediaDrm = MediaDrm(widevineUuid)
            } catch (e: UnsupportedSchemeException) {
                return ""
            }

            return try {
                val widevineIdArray = widevineMediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                // Base64 turns the raw device-unique bytes into text.
                Base64.getEncoder().encodeToString(widevineIdArray).trim()
            } finally {
                // Releases the MediaDrm whether or not reading the property throws.
                widevineMediaDrm.release()
            }
        }

        /**
         * 기기명
         */
        fun getDeviceName(): String {
            return Build.MODEL
        }

        /**
         * SSAID
         */
        fun getDeviceId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        
        /**
         * 기기 제조사
         */
        fun getDeviceManufacturer(): String {
            return android.os.Build.MANUFACTURER
        }

        /**
         * OS 버전
         */
        fun getSoftwareBuildVersion(): String {
            // INCREMENTAL is the build's internal identifier, not the Android release number.
            return android.os.Build.VERSION.INCREMENTAL
        }

        /**
         * Android 버전
         */
        fun getAndroidVersion(): Int {
            return android.os.Build.VERSION.SDK_INT
        }

        /**
         * Gps 존재여부
         */
        fun hasGps(context: Context): Boolean {
            // Reports only whether GPS hardware exists; isGpsEnable separately checks whether the
            // provider is switched on.
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        }

        /**
         * 기기 진동 제어
         */
        fun vibrate(context: Context) {
            // The values alternate between wait and vibrate times in milliseconds: 500 off, 1000
            // on, 500 off, 1000 on. That gives two one-second buzzes over 3000 ms.
            val array = longArrayOf(500, 1000, 500, 1000)
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A repeat index of -1 plays the pattern once instead of looping.
            vibrator.vibrate(array, -1)
        }

        /**
         * 기기 진동 제어
         */
        fun vibrate(context: Context, pattern: List<Long>) {
            // The caller's values follow the same alternation, so even-indexed entries are pauses
            // and odd-indexed entries are vibrations.
            val array = pattern.toLongArray()
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(array, -1)
        }

        /**
         * 디바이스 언어
         */
        fun getLanguage(context: Context): String {
            // From API 24 the configuration holds a locale list whose element 0 is the top
            // preference; older versions expose a single locale.
            val locale = if (android.os.Build.VERSION.SDK_INT >= 24) {
                context.resources.configuration.locales[0]
            }
            else {
                context.resources.configuration.locale
            }
            return locale.language
        }

        /**
         * 디바이스 국가
         */
        fun getCountry(context: Context): String {
            val locale = if (android.os.Build.VERSION.SDK_INT >= 24) {
                context.resources.configuration.locales[0]
            }
            else {
                context.resources.configuration.locale
            }
            // Country code such as KR, or an empty string when the locale has no region.
            return locale.country
        }

        /**
         * Gps 켜짐 확인
         */
        fun isGpsEnable(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }
}
