package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.location.LocationManager
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.user.ProfileUploadResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object GBDataRepository {

    var isInitialized: Boolean = false
    var appContext: Context? = null
    var cacheDao: CacheDao? = null
    private val tag = this::class.java.simpleName
    /**
     * Shared by every ProfileSyncWork as its foreground notification, with id 101.
     */
    lateinit var mapSyncNotification: Notification
    var versionInfo: AppConfiguration.VersionInfo? = null
    var adInfo: AppConfiguration.AdInfo? = null

    sealed class Status {
        data object Idle : Status()
        data object Ready : Status()
    }

    sealed class SignUpResult {
        data class Success(val userInfo: UserInfo) : SignUpResult()
        data object SignUpFailed : SignUpResult()
        data object EmailExists : SignUpResult()
        data object InvalidEmail : SignUpResult()
        data class Error(val errorType: ErrorType) : SignUpResult()
    }

    /**
     * Because T is covariant, Error and GpsUnavailable, typed with Nothing, fit any
     * NearbyCoursesResult<T>.
     */
    sealed class NearbyCoursesResult<out T> {
        data class Success<T>(val data: T, val file: File? = null) : NearbyCoursesResult<T>()
        data class Error(val errorType: ErrorType) : NearbyCoursesResult<Nothing>()
        data object GpsUnavailable : NearbyCoursesResult<Nothing>()
    }

    sealed class ErrorType {
        data object NetworkError : ErrorType()
        data object ServerError : ErrorType()
        data object ClientError : ErrorType()
    }

    private val locationManager: LocationManager by lazy {
        // appContext must be set before the first use; the manager is then cached, so later
        // changes to appContext are not picked up.
        appContext!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }


    @SuppressLint("MissingPermission")
    suspend fun uploadProfileImage(profileImage: File): Result<ProfileUploadResponse> =
        withContext(Dispatchers.IO) {
            FileUploadUseCase.upload(profileImage, backgroundUpload = true)
        }

    class ProfileSyncWork(appContext: Context, workerParams: WorkerParameters)
        : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): ListenableWorker.Result {
            try {
                val imagePathString = inputData.getString("PROFILE_IMAGE_PATH")
                // A missing path fails the work without a retry, since no later attempt could
                // supply it.
                val imagePath = imagePathString?.let { File(imagePathString) } ?: return Result.failure()
                // A failed upload, or a failure while building the output data, asks for a retry
                return uploadProfileImage(imagePath).mapCatching {
                    Result.success(workDataOf(
                        "UPLOAD_PATH" to it.result,
                        "UPLOAD_URL" to it.fullResult
                    ))
                }.recoverCatching { Result.retry() }.getOrThrow()

            } catch (e: Exception) {
                // Anything thrown here is only logged, and the work then ends as a failure rather
                // than a retry.
                Timber.d(e.stackTraceToString())
            }
            return Result.failure()
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            // mapSyncNotification must be assigned before this worker is run in the foreground, or
            // reading the lateinit property throws.
            return ForegroundInfo(101, mapSyncNotification)
        }
    }
}
