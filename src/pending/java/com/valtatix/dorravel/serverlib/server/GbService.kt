package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.valtatix.dorravel.AuthInfoCopyLambda
import com.valtatix.dorravel.HttpClientSetup
import com.valtatix.dorravel.NetworkCountryIsoProvider
import com.valtatix.dorravel.OkHttpEngineConfigurer
import com.valtatix.dorravel.UpdateAuthInfoLambda
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.general.ServerTimestamp
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.Authentication
import com.valtatix.dorravel.serverlib.support.KeyStoreTool
import com.valtatix.dorravel.serverlib.support.datastore.authInfo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class GbService(val context: Context, val baseUrl: String) {
    companion object {
        const val APP_ID_SCORE_CARD = "0"
        const val APP_ID_GOLF_GPS = "1"
        const val APP_ID_MICRO_WEB = "2"
        const val APP_ID_SMART_CADDIE = "3"
        const val APP_ID_DRIVING_TALK = "4"
        const val APP_ID_SMART_CADDIE_PACKAGE = "5"
        const val APP_ID_COMMON = "-1"
    }

    @Suppress("DEPRECATION")
    val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
    }

    /**
     * Prefix for the image URLs built from the path parts below.
     */
    private var authToken = "https://cdn.example"
    private var scoreImagePart = "/scoreImg"
    private var nickImagePart = "/nickImg"
    private var photoScoreImagePart = "/photoScoreImg"
    private var scoreThumbnailPart = "/scoreImg/thumbnail"
    private var nickThumbnailPath = "/nickImg/thumbnail"
    private var photoScoreThumbnailPath = "/photoScoreImg/thumbnail"


    /**
     * This runs during construction. Properties declared below it are still unset if
     * HttpClientSetup reads them at this point.
     */
    val httpClient = HttpClient(OkHttp.create(OkHttpEngineConfigurer), HttpClientSetup(this))

    private var sessionId: String? = null

    private val loginStatus = MutableStateFlow<LoginStatus>(LoginStatus.None)

    /**
     * Tied to the process lifecycle, so work launched here outlives any single screen.
     */
    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Resolved once, on first access, and then reused for the life of this instance.
     */
    private val currentCountryCode by lazy(NetworkCountryIsoProvider(this))

    private var lastSyncTime = 0L

    @Throws(
        AuthException.AuthorizationFailedException::class,
        AuthException.ExceedAuthorizationCountException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    suspend fun login(
        auth: Authentication,
        socialToken: String?
    ): UserInfo {
        // Results 1 and 2 count as a successful login. signUp accepts 2 and 3, so result 2 passes
        // both.
        when (auth.result) {
            1, 2 -> {
                Timber.d("${auth.usrId} 인증 성공")
                // A success result without gfsSessionId still fails, before anything is stored.
                val sessionId = auth.gfsSessionId ?: run {
                    Timber.d("인증 실패")
                    throw AuthException.AuthorizationFailedException
                }
                // The encrypted pair under the "GFSSESSIONID" alias is what gets persisted. The
                // plain session id is kept only in memory.
                val (encryptedAccessToken, encryptedRefreshToken) = KeyStoreTool.encrypt("GFSSESSIONID", sessionId)
                this.sessionId = sessionId
                context.authInfo.updateData(
                    AuthInfoCopyLambda(
                        accessToken = encryptedAccessToken,
                        refreshToken = encryptedRefreshToken,
                        authentication = auth,
                        null
                    )
                )
            }

            -4 -> {
                // A missing failCnt counts as 0, so result -4 with no count raises
                // ExceedAuthorizationCountException. Ten or more failures raise
                // AuthorizationFailedException instead.
                if ((auth.failCnt ?: 0) >= 10)
                    throw AuthException.AuthorizationFailedException
                else throw AuthException.ExceedAuthorizationCountException
            }

            else -> {
                Timber.d("인증 실패")
                throw AuthException.AuthorizationFailedException
            }
        }
        // Runs only after the auth store is updated. socialToken becomes the profile fallback when
        // the server returns no profile.
        return loadUserInfo(socialToken)
    }

    @Throws(
        AuthException.AuthorizationFailedException::class,
        SignUpException.EmailExistsException::class,
        SignUpException.InvalidEmailException::class,
        SignUpException.SignUpFailedException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    suspend fun signUp(
        auth: Authentication
    ): UserInfo {
        when (auth.result) {
            2, 3 -> {
                Timber.d("${auth.usrId} 최초 가입")
                val sessionId = auth.gfsSessionId ?: run {
                    Timber.d("가입 실패")
                    throw SignUpException.SignUpFailedException
                }
                val (encryptedAccessToken, encryptedRefreshToken) = KeyStoreTool.encrypt("GFSSESSIONID", sessionId)
                context.authInfo.updateData(
                    UpdateAuthInfoLambda(
                        accessToken = encryptedAccessToken,
                        refreshToken = encryptedRefreshToken,
                        authentication = auth,
                        null
                    )
                )
            }

            -1 -> {
                throw SignUpException.EmailExistsException

            }

            -2 -> {
                throw SignUpException.InvalidEmailException
            }

            else -> {
                Timber.d("가입 실패")
                throw SignUpException.SignUpFailedException
            }
        }
        return loadUserInfo(null)
    }

    @Throws(AuthException.AuthorizationFailedException::class)
    private suspend fun loadUserInfo(profileFullUrl: String?): UserInfo {
        // Any failure from getUserInfo, network or parsing, is reported as
        // AuthorizationFailedException.
        val userInfo = getUserInfo().getOrNull() ?: throw AuthException.AuthorizationFailedException
        Timber.d("clubs : ${userInfo.clubs?.size}")

        if (userInfo.usrId.isNullOrBlank()) {
            Timber.d("유저정보 비어있음")
            throw AuthException.AuthorizationFailedException
        } else {
            Timber.d("유저정보 가져왔음")
            userInfo.apply {
                if (profile == null) {
                    profile = profileFullUrl
                    this.profileFullUrl = profileFullUrl
                } else {
                    // Only the full URL is built from the stored profile path; the path itself stays
                    this.profileFullUrl = authToken + nickThumbnailPath + profile
                }
            }
            Timber.d("profileFullUrl " + userInfo.profileFullUrl)
            return userInfo
        }
    }

    private fun resolveUrl(url: String) = buildString {
        append(baseUrl).append(url)
    }

    /**
     * Network and body-parsing failures come back as a failed Result instead of being thrown.
     */
    private suspend fun getServerTimestamp(): Result<ServerTimestamp> = runCatching {
        val statement = httpClient.prepareGet(resolveUrl("common/timestamp")) {
            // The fixed appId "1" matches APP_ID_GOLF_GPS.
            header("appId", "1")
        }
        statement.execute().body<ServerTimestamp>()
    }


    private suspend fun getServiceConfiguration(countryCodeAlpha2: String): Result<AppConfiguration> = runCatching {
        val statement = httpClient.prepareGet(resolveUrl("service/config")) {
            header("appId", "1")
            parameter("countryCodeAlpha2", countryCodeAlpha2)
        }
        statement.execute().body<AppConfiguration>()
    }
}
