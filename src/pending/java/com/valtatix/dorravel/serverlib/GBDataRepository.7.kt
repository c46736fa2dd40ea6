package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valtatix.dorravel.LocationManagerInitializer
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.diary.RecordDiaryPhotoResponse
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import com.valtatix.dorravel.serverlib.model.user.ProfileUploadResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.AccountRequest
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.server.SignUpException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The companion keeps a Context in a static field, which this lint check would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
class GBDataRepository {
    companion object {
        val TAG: String = GBDataRepository::class.java.simpleName

        private val locationManager by lazy(LocationManagerInitializer.initializer)

        /**
         * One GbService is created on first use and then shared by every call in this class.
         */
        val gbServiceLazy: Lazy<GbService> = lazy { GbService() }

        private var appContext: Context? = null
        /**
         * Stays null until something assigns it; syncRecord then skips the local cache without
         * failing.
         */
        private var cacheDao: CacheDao? = null

        var isInitialized = false

        var versionInfo: AppConfiguration.VersionInfo? = null
        var adInfo: AppConfiguration.AdInfo? = null
    }

    sealed class AuthResult {
        data class Success(val userInfo: UserInfo) : AuthResult()
        data object AuthorizationFailed : AuthResult()
        data object ExceedAuthorizationCount : AuthResult()
        data class Error(val errorType: ErrorType) : AuthResult()
    }

    sealed class DownloadResult {
        data class Progress(val progress: Int) : DownloadResult()
        data object Success : DownloadResult()
        data class Error(val errorType: ErrorType) : DownloadResult()
    }

    /**
     * Failures come back as a successful SignUpResult rather than a failed Result, and any
     * unmatched or null cause counts as NetworkError.
     */
    suspend fun signUpEmail(
        email: String,
        password: String,
    ): Result<SignUpResult> {
        // Both agreement flags are sent as accepted
        val request = AccountRequest(email, password, null, null, "Y", "Y")
        return gbServiceLazy.value.createAccount(request)
            .mapCatching<SignUpResult, UserInfo> { userInfo ->
                SignUpResult.Success(userInfo.copy(email = email))
            }
            .recoverCatching { e ->
                // The service wraps the real failure, so its cause decides the result
                when (e.cause) {
                    is SignUpException.SignUpFailedException -> SignUpResult.SignUpFailed
                    is SignUpException.InvalidEmailException -> SignUpResult.InvalidEmail
                    is SignUpException.EmailExistsException -> SignUpResult.EmailExists
                    is ClientRequestException -> SignUpResult.Error(ErrorType.ClientError)
                    is ServerResponseException, is SerializationException -> SignUpResult.Error(ErrorType.ServerError)
                    else -> SignUpResult.Error(ErrorType.NetworkError)
                }
            }
    }

    fun syncProfileToServer(
        appContext: Context,
        profileImagePath: String?,
        userInfo: UserInfo?,
    ) {
        val workRequests = ArrayList<OneTimeWorkRequest>()
        if (profileImagePath != null) {
            // Linear backoff waits 10 s, 20 s, 30 s and so on between retries; once the expedited
            // quota runs out, the work still runs as normal work.
            val builder = OneTimeWorkRequest.Builder(ProfileSyncWork::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            workRequests.add(builder.setInputData(workDataOf("PROFILE_IMAGE_PATH" to profileImagePath)).build())
        }
        if (userInfo != null) {
            val builder = OneTimeWorkRequest.Builder(UserInfoSyncWork::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            // Work input data holds only primitives and strings, so the user info goes in as JSON
            // text.
            workRequests.add(builder.setInputData(workDataOf("USER_INFO_JSON" to Json.encodeToString(userInfo))).build())
        }
        // The profile image and user info requests are queued independently, with no ordering
        // between them.
        WorkManager.getInstance(appContext).enqueue(workRequests)
    }

    suspend fun syncRecord(
        record: Record,
        isScorecard: Boolean,
    ): Result<Record> {
        val result = gbServiceLazy.value.saveRoundRecordAndResp(record, isScorecard)
        // If the cache insert throws, the returned Result fails even though the server already
        // saved the record.
        return result.mapCatching { recordResponse ->
            // Only records the server accepted are cached locally
            if (recordResponse.roundSeq != 0L) {
                // The cache stores the record that was sent, converted for Room, not the server's
                // response.
                cacheDao?.insertRecords(record.toRecordForRoom())
            }
            recordResponse
        }
    }

    suspend fun uploadHolePhoto(
        holeNo: Int,
        memberSeq: Long,
        holePhoto: File,
    ): Result<RecordDiaryPhotoResponse> {
        return gbServiceLazy.value.uploadHolePhoto(holeNo, memberSeq, holePhoto)
    }

    suspend fun uploadPhotoScoreImage(photoFile: File): Result<MibeToImage> {
        return gbServiceLazy.value.uploadPhotoScoreImage(photoFile)
    }

    suspend fun uploadProfileImage(profileImage: File): Result<ProfileUploadResponse> {
        val result = gbServiceLazy.value.uploadProfile(profileImage)
        return result.mapCatching { it }
    }

}
