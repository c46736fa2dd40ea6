/*
 * Uploads a profile image file on the IO dispatcher and returns the outcome as a Result that wraps
 * a ProfileUploadResponse.
 */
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

/**
 * The lint warning for static fields is suppressed for the whole object; the upload method
 * suppresses MissingPermission separately.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    // Left out of GBDataRepository.kt: FileUploadUseCase exists nowhere; uploadProfileImage from the
    // seventh piece uploads through GbService.uploadProfile.
    @SuppressLint("MissingPermission")
    suspend fun uploadProfileImage(profileImage: File): Result<ProfileUploadResponse> =
        withContext(Dispatchers.IO) {
            // The Result from upload becomes the function's value unchanged. The caller suspends
            // until it returns, and backgroundUpload is true on every call.
            FileUploadUseCase.upload(profileImage, backgroundUpload = true)
        }
}
