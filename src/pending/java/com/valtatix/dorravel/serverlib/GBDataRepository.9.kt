package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.valtatix.dorravel.LocationManagerInitializer
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import timber.log.Timber

// This file shows part of the GBDataRepository object: the user info sync worker and the
// shared state it uses. The members it relies on, declared in other parts:
// val facebookJson: Json
// suspend fun setUserInfo(userInfo: UserInfo): Result<Boolean>
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    private val tag = this::class.java.simpleName

    var isInitialized = false

    /**
     * Must be assigned before UserInfoSyncWork requests foreground info.
     */
    lateinit var mapSyncNotification: Notification

    private val locationManager by lazy { LocationManagerInitializer.locationManager.value }

    private var cacheDao: CacheDao? = null

    class UserInfoSyncWork(
        appContext: Context,
        workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            return try {
                val userInfoJson = inputData.getString("USER_INFO_JSON")
                val pendingUserInfo = userInfoJson?.let {
                    facebookJson.decodeFromString<UserInfo>(it)
                }
                if (pendingUserInfo != null) {
                    // A failed save returns retry so WorkManager reschedules it; only a successful
                    // save ends as success.
                    setUserInfo(pendingUserInfo).fold(
                        onSuccess = { Result.success() },
                        onFailure = { Result.retry() }
                    )
                } else {
                    // Missing input cannot be fixed by retrying, so the work fails for good.
                    Result.failure()
                }
            } catch (ex: Exception) {
                // Any thrown exception, including malformed JSON, is logged and ends as failure,
                // not retry.
                Timber.d(ex.stackTraceToString())
                Result.failure()
            }
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            // Reading the lateinit notification before it is assigned throws.
            return ForegroundInfo(101, mapSyncNotification)
        }
    }

    private var adInfo: AppConfiguration.AdInfo? = null
    private var versionInfo: AppConfiguration.VersionInfo? = null
}
