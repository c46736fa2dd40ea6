package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import androidx.lifecycle.LifecycleCoroutineScope
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.ContactUs
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.support.Encryption
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every request returns a Result, so network and body-parsing failures come back as failures
 * instead of being thrown.
 */
class GbService(
    context: Context,
    private val baseUrl: String,
    private val lifecycleScope: LifecycleCoroutineScope,
) {

    private var sessionId: String? = null
    private var lastSyncTime: Long = 0

    private val httpClient: HttpClient = HttpClient()
    private val packageInfo: PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    suspend fun init() {
        lifecycleScope.launch { loadServerTimeSync() }
        lifecycleScope.launch { loadAppConfig() }
        // Only the auth load is awaited, so init returns once it finishes while the time sync and
        // config loads may still be running.
        lifecycleScope.async { loadIoAuthInfo() }.await()
    }

    suspend fun getUserInfo(): Result<UserInfo> = kotlin.runCatching {
        val httpResponse: HttpResponse =
            httpClient.get(resolveUrl("accounts/usrInfo")) {
                header("appId", "1")
                // Ktor leaves out a header whose value is null, so before a session exists this is
                // sent without a session id.
                header("gfsSessionId", sessionId)
            }
        val userInfo: UserInfo = httpResponse.body()
        userInfo
    }

    // 골프장 야드지 조회
    suspend fun getNormevelInfo(telradexSeq: Long): Result<NormevelInfo> = kotlin.runCatching {
        val httpResponse: HttpResponse =
            httpClient.get(resolveUrl("normevel/telradex/$telradexSeq")) {
                header("gfsSessionId", sessionId)
                // The token is built from lastSyncTime and the session id. A missing session or a
                // failed encryption makes it null, so the header is dropped and the request still
                // goes out.
                header("gfsEncToken", sessionId?.let {
                    try {
                        Encryption.getEncryptGfsSessionId(lastSyncTime, it)
                    } catch (e: Exception) {
                        null
                    }
                })
                header("appId", "1")
            }
        val resultResponse: NormevelInfo = httpResponse.body()
        resultResponse
    }

    // 골프장 신청
    suspend fun modifyClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> =
        kotlin.runCatching {
            val httpResponse: HttpResponse =
                httpClient.put(resolveUrl("clubs")) {
                    header("appId", "1")
                    header("gfsSessionId", sessionId)
                    contentType(ContentType.Application.Json)
                    setBody(clubInfo)
                }
            val resultResponse: RequestClubInfoResponse = httpResponse.body()
            resultResponse
        }

    // 1:1 문의
    suspend fun registrationContactUs(contactUs: ContactUs): Result<ResultResponse> =
        kotlin.runCatching {
            val httpResponse: HttpResponse =
                httpClient.post("${baseUrl}contactUs") {
                    header("appId", "1")
                    header("gfsSessionId", sessionId)
                    contentType(ContentType.Application.Json)
                    setBody(contactUs)
                }
            val resultResponse: ResultResponse = httpResponse.body()
            resultResponse
        }
}
