/*
 * Keeps per-course-club map data in memory, loads it either from files on disk that a Room cache
 * lists or from a download through GdsService, and answers altitude, hole and undulation lookups
 * from it. A caller registers a Callback, then calls loadCCData. That call finishes on a
 * coroutine, fills ccDataMap and then notifies every callback. Only after that do the get methods
 * return data for that ccID. removeCCData and removeAllCCData drop the in-memory entries at once,
 * then delete the files and cache rows in the background. All loaded data is shared through
 * ccDataMap, keyed by the ccID string.
 */
package com.valtatix.gds

import com.valtatix.gds.data.HoleData
import com.valtatix.gds.data.UndulationData
import com.valtatix.gds.db.CacheRoom
import com.valtatix.gds.server.GdsService
import com.valtatix.gds.util.AltitudeUtil
import com.valtatix.gds.util.HoleFileUtil
import com.valtatix.gds.util.UndulationFileUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("MissingPermission")
class GDSRepository(
    internal val context: Context,
    internal val gdsID: String,
    internal val serialNumber: String,
    internal val gdsKey: String = "",
    internal val userKey: String = ""
){
    /**
     * Directory under the app's data dir where cached files are read and deleted by their stored
     * names.
     */
    @JvmField
    internal val downloadPath = "${context.applicationInfo.dataDir}/map"
    /**
     * lifecycleScope launches on the main dispatcher, so the ccDataMap writes and callback calls
     * inside its coroutines happen on the main thread after each IO block returns.
     */
    internal val processLifecycle = ProcessLifecycleOwner.get().lifecycleScope
    /**
     * Lazy, so the service (and through it cacheDb) is built only when a load first needs a
     * download.
     */
    internal val gdsService by lazy { GdsService(context, cacheDb, gdsID, userKey, serialNumber) }
    internal val ccDataMap = mutableMapOf<String, GdsService.CCData>()
    internal val callbacks = mutableSetOf<Callback>()
    /**
     * Room DAO opened per gdsID. Every query on it is wrapped in Dispatchers.IO.
     */
    internal val cacheDb by lazy { CacheRoom.getInstance(context, gdsID).cacheDao() }

    /**
     * UTC date string such as 20240131, so the hashed Auth value changes at UTC midnight and not
     * at local midnight.
     */
    @SuppressLint("SimpleDateFormat")
    internal val dateFormat = SimpleDateFormat("yyyyMMdd").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    init {
        // Makes sure filesDir exists. The map download directory is created separately, in
        // removeAllCCData.
        context.filesDir.mkdirs()
    }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * True only once a load has stored altitude data for this ccID.
     */
    fun hasAltitudeData(ccID: String) =
        ccDataMap[ccID]?.altitudeFileData != null

    /**
     * Returns null when the ccID is not loaded or has no altitude buffer. Otherwise the buffer is
     * parsed per call.
     */
    fun getAltitude(ccID: String, latitude: Double, longitude: Double) =
        ccDataMap[ccID]?.altitudeFileBuffer?.let {
            AltitudeUtil.getAltitude(it, latitude, longitude)
        }

    /**
     * Course and hole numbers are 1-based. A value of 0 or less, an unknown ccID or a course with
     * no stored buffer all give null.
     */
    fun getHoleData(ccID: String, courseNum: Int, holeNum: Int): HoleData? {
        return if (courseNum >= 1 && holeNum >= 1) {
            Timber.d("courseNum $courseNum holeNum $holeNum")
            ccDataMap[ccID]?.ralneDexFileBuffers?.get(courseNum)?.let {
                HoleFileUtil.getHoleData(it, holeNum)
            }
        } else null
    }

    /**
     * Parses the full hole data for the course buffer and keeps only its map bitmap.
     */
    fun getRalneDex(ccID: String, courseNum: Int, holeNum: Int): Bitmap? {
        return if (courseNum >= 1 && holeNum >= 1) {
            Timber.d("courseNum $courseNum holeNum $holeNum")

            ccDataMap[ccID]?.ralneDexFileBuffers?.get(courseNum)?.let {
                HoleFileUtil.getHoleData(it, holeNum)?.map
            }
        } else null
    }

    /**
     * Looks in undulationMapFileBuffers, keyed by course number, with the same 1-based guard as
     * the hole lookups.
     */
    fun getUndulationData(ccID: String, courseNum: Int, holeNum: Int): ArrayList<UndulationData>? {
        return if (courseNum >= 1 && holeNum >= 1) {
            ccDataMap[ccID]?.undulationMapFileBuffers?.get(courseNum)?.let {
                UndulationFileUtil.getUndulationData(it, holeNum)
            }
        } else null
    }

    /**
     * Takes the bitmap from each undulation entry of the hole and copies them into a new
     * ArrayList. If the hole's data is null, the result is null.
     */
    fun getUndulationMap(ccID: String, courseNum: Int, holeNum: Int): ArrayList<Bitmap>? {
        return if (courseNum >= 1 && holeNum >= 1) {
            ccDataMap[ccID]?.undulationMapFileBuffers?.get(courseNum)?.let { buffer ->
                UndulationFileUtil.getUndulationData(buffer, holeNum)?.map { it.map }?.let {
                    ArrayList(it)
                }
            }
        } else null
    }

    /**
     * Forwards with no expiry, so for this entry point a cached copy never counts as expired.
     */
    fun loadCCData(
        ccID: String,
        countryCode: Int,
        stateCode: Int,
        courseCount: Int,
        useAltitude: Boolean,
        useRalneDex: Boolean,
        useUndulationMap: Boolean,
        useCache: Boolean
    ) {
        loadCCData(ccID, courseCount, useAltitude, useRalneDex, useUndulationMap, useCache, null)
    }

    /**
     * With useCache and a cache row present, the files are read from disk. Otherwise any recorded
     * files are deleted and the data is downloaded again. In every path the result replaces
     * ccDataMap[ccID], and all callbacks get onCCDataReady.
     */
    internal fun loadCCData(
        ccID: String,
        courseCount: Int,
        useAltitude: Boolean,
        useRalneDex: Boolean,
        useUndulationMap: Boolean,
        useCache: Boolean,
        cacheExpiredSecond: Long? = null,
    ) {
        val requestHeaders =
            mutableMapOf(
                "BpId" to gdsID,
                "User-Agent" to "Dalvik/2.1.0 (Linux; U; Android 12) DORRAVEL",
                "Auth" to getSHA256(dateFormat.format(Date())),
                "SN" to serialNumber
            )
        Timber.d(getSHA256(dateFormat.format(Date())))

        Timber.d(requestHeaders.toString())

        processLifecycle.launch {
            val ccDataWithMapLists = withContext(Dispatchers.IO) {
                // ccID must parse as a Long, or toLong throws.
                cacheDb.getCCFileInfoWithMapLists(ccID.toLong())
            }

            if (ccDataWithMapLists != null) {
                Timber.d("it.ccFileInfo.downloadDateTime ${ccDataWithMapLists.ccFileInfo.downloadDateTime}")
                // downloadDateTime is in seconds. For example, with an expiry of 3600, a download
                // time of 1000 and a current time of 5000, 4600 < 5000, so the cache is expired.
                // With a null expiry it is never expired.
                val isCacheExpired = cacheExpiredSecond?.let { secondsExpired ->
                    secondsExpired + ccDataWithMapLists.ccFileInfo.downloadDateTime < System.currentTimeMillis() / 1000
                } ?: false

                if (useCache && !isCacheExpired) {
                    ccDataMap[ccID] = withContext(Dispatchers.IO) { GdsService.CCData(
                        ccDataWithMapLists.ccFileInfo.altitudeFile?.let {
                            val file = File(downloadPath, it)
                            if (file.exists()) file.readBytes() else null
                        },
                        mutableMapOf<Int, ByteArray>().apply {
                            // Courses whose file is missing are left out of the map, so lookups
                            // for that course return null.
                            ccDataWithMapLists.ralneDexInfos.forEach { ralneDex ->
                                val file = File(downloadPath, ralneDex.file)
                                if (file.exists()) file.readBytes().let { bytes ->
                                    put(ralneDex.courseNum, bytes)
                                }
                            }
                        },
                        mutableMapOf<Int, ByteArray>().apply {
                            ccDataWithMapLists.undulationMapInfos.forEach { undulationMap ->
                                val file = File(downloadPath, undulationMap.file)
                                if (file.exists()) file.readBytes().let { bytes ->
                                    put(undulationMap.courseNum, bytes)
                                }
                            }
                        }
                    ) }
                } else {
                    // Stale files are removed before downloading again, so the old copies do not
                    // linger under downloadPath.
                    if (!ccDataWithMapLists.ccFileInfo.altitudeFile.isNullOrBlank()) {
                        File(downloadPath, ccDataWithMapLists.ccFileInfo.altitudeFile).delete()
                    }

                    ccDataWithMapLists.ralneDexInfos.forEach {
                        if (it.file.isNotBlank()) {
                            File(downloadPath, it.file).delete()
                        }
                    }

                    ccDataWithMapLists.undulationMapInfos.forEach {
                        if (it.file.isNotBlank()) {
                            File(downloadPath, it.file).delete()
                        }
                    }

                    // The current in-memory entry, which may be null, is passed in along with the
                    // flags, and the returned CCData replaces it.
                    ccDataMap[ccID] = gdsService.downloadCCData(ccDataMap[ccID], useRalneDex, useUndulationMap, useAltitude, ccID, courseCount)
                }
            } else {
                // No cache row exists for this ccID, so it is always downloaded.
                ccDataMap[ccID] = gdsService.downloadCCData(ccDataMap[ccID], useRalneDex, useUndulationMap, useAltitude, ccID, courseCount)
            }

            Timber.d("processLifecycle AAB ${ccDataMap[ccID]?.ralneDexFileDatas?.size}")
            Timber.d("processLifecycle AAB ${ccDataMap[ccID]?.undulationMapFileDatas?.size}")
            Timber.d("processLifecycle AAB ${ccDataMap[ccID]?.altitudeFileData}")

            // Runs on the main thread, after ccDataMap has been updated, so a callback can query
            // the get methods right away.
            callbacks.forEach {
                it.onCCDataReady(ccID)
            }

            Timber.d("processLifecycle AAC")
        }
    }

    /**
     * The entry is removed synchronously, so lookups return null at once, even before the file and
     * row deletion finishes.
     */
    fun removeCCData(ccID: String) {
        ccDataMap.remove(ccID)

        processLifecycle.launch {
            withContext(Dispatchers.IO) {
                val ccDataWithMapLists = cacheDb.getCCFileInfoWithMapLists(ccID.toLong())

                // Files are deleted while their names are still readable from the cache rows,
                // which are deleted afterwards.
                if (ccDataWithMapLists != null) {
                    if (!ccDataWithMapLists.ccFileInfo.altitudeFile.isNullOrBlank()) {
                        File(downloadPath, ccDataWithMapLists.ccFileInfo.altitudeFile).delete()
                    }

                    ccDataWithMapLists.ralneDexInfos.forEach {
                        Timber.d("ralneDex.file ${it.file}")
                        if (it.file.isNotBlank()) {
                            File(downloadPath, it.file).delete()
                        }
                    }

                    ccDataWithMapLists.undulationMapInfos.forEach {
                        Timber.d("undulationMap.file ${it.file}")
                        if (it.file.isNotBlank()) {
                            File(downloadPath, it.file).delete()
                        }
                    }
                }

                // The three tables are cleared one after another for this ccID, even when no
                // file-info row was found.
                cacheDb.deleteCCFileInfo(ccID.toLong())
                cacheDb.deleteCCRalneDexInfo(ccID.toLong())
                cacheDb.deleteCCUndulationMapInfo(ccID.toLong())
            }
        }
    }

    /**
     * Clears all memory entries, every cache row and the whole download directory.
     */
    fun removeAllCCData() {
        ccDataMap.clear()

        processLifecycle.launch {
            withContext(Dispatchers.IO) {
                cacheDb.deleteAllCCFileInfoWithMapLists()
                val file = File(downloadPath)
                file.deleteRecursively()
                // Recreates the empty directory so that later downloads have somewhere to write.
                file.mkdirs()
            }
        }
    }

    /**
     * Registered through addCallback. Implementations are called on the main thread.
     */
    interface Callback {
        fun onCCDataReady(ccID: String)
        fun onCCDataFailed(ccID: String, error: Int)
    }

    internal fun getSHA256(str: String): String {
        try {
            // 인스턴스 생성
            val md = MessageDigest.getInstance("SHA-256")
            // 바이트로 변환
            val byteData = str.toByteArray()
            md.update(byteData)
            val bytes = md.digest()

            // BigInteger(1, bytes) reads the digest as unsigned. %064X then pads it to 64
            // uppercase hex digits, so a digest that starts with 0x00 still yields 64 characters.
            return String.format("%064X", BigInteger(1, bytes))
        } catch (e: CloneNotSupportedException) {
            return ""
        }
    }

    /**
     * Returns the raw 64-byte digest, or an empty array on the caught exception.
     */
    private fun getSHA512(str: String): ByteArray {
        try {
            // 인스턴스 생성
            val md = MessageDigest.getInstance("SHA-512")
            // 바이트로 변환
            val byteData = str.toByteArray()
            md.update(byteData)
            val bytes = md.digest()
            Timber.e(String.format("str : " + str))
            Timber.e(String.format("sha512 : %0128X", BigInteger(1, bytes)))
            return bytes
        } catch (e: CloneNotSupportedException) {
            return ByteArray(0);
        }
    }

    /**
     * const vals in a companion are compiled as static fields of GDSRepository, so Java callers
     * can read them directly.
     */
    companion object {
        const val ERROR_NETWORK = 1
        const val ERROR_DOWNLOAD = 3
    }
}
