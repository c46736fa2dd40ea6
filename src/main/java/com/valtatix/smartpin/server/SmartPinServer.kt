/*
 * Single process-wide entry point that holds the credentials, a cache DAO and shared formatters,
 * and exposes server operations as flows of Result values. init must run first: it stores the
 * context, id and key and looks up the cache, and later calls read those lateinit fields. Each
 * fetch or upload method wraps a producer call in callbackFlow, so that work starts only when a
 * collector subscribes. The public pin request also signs a time-limited HMAC built from the key
 * and id.
 */
package com.valtatix.smartpin.server

import android.annotation.SuppressLint
import android.content.Context
import com.calvoto.fyardage.support.ServerSetting
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valtatix.smartpin.SmartPin
import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.db.CacheDao
import com.valtatix.smartpin.db.CacheRoom
import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import java.io.File
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object SmartPinServer {
    internal val serviceApi = SmartPinServiceApi(ServerSetting.url("https://smartpin-server.example/api/"))
    internal val downloadServiceApi = SmartPinDownloadServiceApi(ServerSetting.url("https://smartpin-server.example/api/gbc/"))

    /**
     * Set by init; reading any of these three before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    internal lateinit var dorraVelBpid: String
    internal lateinit var dorraVelBpKey: String

    /**
     * Null until init, and stays null if CacheRoom.getInstance returns null for the given id.
     */
    internal var cacheDao: CacheDao? = null
    /**
     * Minute-precision stamp used as the signed expiry by both getKeyDate and to256HMac.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
    internal val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")

    /**
     * Tied to the process lifecycle rather than to any screen, so coroutines launched here live as
     * long as the process.
     */
    internal val lifecycleScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Outcome type emitted by every flow here; only Success carries data, plus an optional file,
     * and Downloading reports progress.
     */
    sealed class Result<out T> {
        data class ResponseError(val errorMsg: String = "") : Result<Nothing>()

        object RequestError : Result<Nothing>()
        data class Success<out T>(val data: T, val file: File? = null) : Result<T>()
        data class Failed(val error: Error) : Result<Nothing>()
        object ServerError : Result<Nothing>()
        object NetworkError : Result<Nothing>()
        data class Downloading(val progress: Int) : Result<Nothing>()
    }

    private val logoutEventFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 30)

    /**
     * Releases the shared CacheRoom instance.
     */
    fun destroy() {
        CacheRoom.destroyInstance()
    }

    /**
     * Must be called before any request method; calling it again replaces the credentials and
     * looks up the cache for the new id.
     */
    fun init(context: Context, id: String, key: String) {
        this.context = context
        dorraVelBpid = id
        dorraVelBpKey = key
        cacheDao = CacheRoom.getInstance(context, dorraVelBpid)?.cacheDao()
    }

    fun getSupportedClubs(): Flow<Result<List<Club>>> = callbackFlow {
        fetchClubList()
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun getSmartPinsPublic(clubId: Int): Flow<Result<List<ServerSmartPinInfo>>> {
        // The HMAC key is the key concatenated with the id. It is computed when this method is
        // called, not when the flow is collected, so the 30-minute window starts now.
        val authCode = (dorraVelBpKey + dorraVelBpid)
            .to256HMac()
        return callbackFlow {
            PublicSmartPinProducer(authCode, clubId)
        }
    }

    //get the pins data
    fun getSmartPinsPrivate(ccId: Int): Flow<Result<List<ServerSmartPinInfo>>> = callbackFlow {
        PrivateSmartPinProducer(ccId)
    }


    //get the map data
    fun getGbcData(ccId: Int): Flow<Result<SmartPinMapInfo>> {
        TimberWrapper.d("getGbcFile")
        return callbackFlow {
            GbcMapProducer(ccId)
        }
    }

    //upload smart pin data
    fun uploadSmartPinData(
        smartPin: SmartPin,
        tabletId: String,
        tabletBatteryCapacity: Int,
        appName: String,
        appVersion: String
    ): Flow<Result<Unit>> = callbackFlow {
        uploadPin(
            smartPin,
            tabletId,
            tabletBatteryCapacity,
            appName,
            appVersion
        )
    }

    // UTC time 30 minutes from now, used as the signed expiry
    internal fun getKeyDate(): String {
        // Uses the same format and offset as to256HMac, so both give identical strings when called
        // within the same minute.
        return LocalDateTime.now(ZoneOffset.UTC).plusMinutes(30).format(dateTimeFormatter)
    }

    // Upper-case hex SHA-256 digest, zero-padded to 64 characters
    internal fun getSHA256(input: String): String {
        return try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(input.toByteArray())
            // A signum of 1 makes BigInteger treat the digest as unsigned. %064X pads with zeros,
            // so a digest starting with byte 0x00 still yields 64 hex digits rather than 62.
            String.format("%064X", BigInteger(1, md.digest()))
        } catch (e: CloneNotSupportedException) {
            ""
        }
    }

    /**
     * Signs the current expiry stamp, using the receiver's bytes as the HMAC-SHA256 key.
     */
    private fun String.to256HMac(): String {
        val mac = Mac.getInstance("HmacSHA256")
        val signingKey = SecretKeySpec(toByteArray(), "HmacSHA256")
        mac.init(signingKey)
        val expiryTime = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(30).format(dateTimeFormatter)
        val rawHmac = mac.doFinal(expiryTime.toByteArray())

        // Each of the 32 MAC bytes becomes two lower-case hex digits, giving 64 characters,
        // whereas getSHA256 returns upper case.
        return rawHmac.joinToString("") { "%02x".format(it) }
    }

}
