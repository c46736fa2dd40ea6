package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import androidx.compose.ui.text.intl.Locale
import com.facebook.AccessToken
import com.valtatix.dorravel.serverlib.model.game.player.PlayerSearchResult
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.AccountRequest
import com.valtatix.dorravel.serverlib.model.user.auth.ResetPasswordMailResponse
import com.valtatix.dorravel.serverlib.model.user.policy.MarketingPermit
import com.valtatix.dorravel.serverlib.model.user.policy.PushPermit
import com.valtatix.dorravel.serverlib.server.AuthException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * A single process-wide instance, so the properties below are shared by every caller and stay null
 * until assigned.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {

    var adInfo: AppConfiguration.AdInfo? = null

    var versionInfo: AppConfiguration.VersionInfo? = null

    // Sent along with the marketing and push permission requests
    var deviceToken: String? = null

    /**
     * 비밀번호 재설정 메일을 발송
     */
    suspend fun resetPasswordMail(email : String) : Result<ResetPasswordMailResponse>{
        // The mail language follows the device's current locale.
        return gbService.resetPasswordMail(email, Locale.current.language)
    }

    suspend fun searchCoursesByKeyword(keyword: String): Result<List<CCInfo>> {
        // Only the first page of up to 50 clubs is requested. A null club list becomes an empty
        // list, so callers never see null.
        return gbService.searchCoursesByKeyword(keyword, 0, 50).mapCatching {
            it.golfClubs ?: listOf()
        }
    }

    suspend fun searchPlayer(keyword: String, page: Int, size: Int) : Result<PlayerSearchResult> {
        return gbService.searchPlayer(keyword, page, size)
    }

    /**
     * 마케팅 메일 수신 동의 여부 저장
     */
    suspend fun setMarketingPermit(isPermitted : Boolean) : Result<Boolean> = gbService.setMarketingPermit(
        MarketingPermit(stsNml = if (isPermitted) "Y" else "N", deviceId = deviceToken)
    ).mapCatching { result ->
        result.result
    }

    /**
     * 메시지 권한 수락 여부 저장 호출
     */
    suspend fun setPushPermit(isPermitted : Boolean) : Result<Boolean> = gbService.setPushPermit(
        PushPermit(
            stsNml = if (isPermitted) 1 else 0,
            pushDevCd = 1,
            deviceKey = deviceToken
        )
    ).mapCatching {
        it.result
    }

    suspend fun setUserInfo(userInfo: UserInfo) : Result<Boolean>{
        return gbService.updateUserInfo(userInfo).mapCatching {
            it.result
        }
    }

    suspend fun signInEmail(email : String, password : String) : Result<AuthResult> {
        return gbService.accountAuthentication(AccountRequest(
            userId = email,
            oauthProvider = 0,
            password = password
        )
        ).mapCatching {
            AuthResult.Success(it)
        }.recoverCatching {
            // Failures are classified by their cause, not by the thrown exception itself. A cause
            // that matches nothing, or no cause at all, is reported as NetworkError. After
            // recovery the Result is a success carrying an AuthResult.
            when (it.cause) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    suspend fun signInFacebook(email : String, accessToken : AccessToken) : Result<AuthResult> {
        return gbService.accountAuthenticationOAuth(AccountRequest(
            userId = email,
            oauthProvider = 2,
            oauthKey = accessToken.token
        )
        ).mapCatching {
            // The returned user id is replaced with the email passed in, whatever the server sent.
            AuthResult.Success(it.copy(usrId = email))
        }.recoverCatching {
            when (it.cause) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    suspend fun signInGoogle(credential: GoogleIdTokenCredential) : Result<AuthResult>{
        return gbService.accountAuthenticationOAuth(AccountRequest(
            userId = credential.id,
            oauthProvider = 3,
            oauthKey = credential.idToken
        )
        ).mapCatching {
            // The credential id replaces the user id sent back by the server.
            AuthResult.Success(it.copy(usrId = credential.id))
        }.recoverCatching {
            when (it.cause) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    fun signOut(){
        // signOut returns before the login state is cleared. The launched job is not tied to any
        // caller's lifecycle or cancellation.
        CoroutineScope(Dispatchers.IO).launch {
            clearLoginState.invoke()
        }
    }
}
