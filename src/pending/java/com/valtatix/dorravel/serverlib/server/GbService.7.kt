package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.round.scorecard.ScoreCard
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import com.valtatix.dorravel.serverlib.model.user.auth.ResetPasswordMailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

// Server requests for photo scoring, purchases, password reset mail and saving round records.
class GbService(
    val baseUrl: String,
    val packageInfo: PackageInfo,
    val httpClient: HttpClient
) {

    /**
     * While null, Ktor's header() adds no gfsSessionId header, so requests go out without a
     * session.
     */
    var sessionId: String? = null

    /**
     * runCatching turns any thrown exception, including coroutine cancellation, into a failed
     * Result instead of rethrowing it.
     */
    suspend fun requestPhotoScore(photoScore: PhotoScore): Result<ScoreCard> = runCatching {
        httpClient.post(resolveUrl("scorePhoto2/request")) {
            header("appId", "1")
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(photoScore)
        }.body()
    }
    suspend fun requestPurchases(): Result<List<PurchaseResponse>> = runCatching {
        // Any status other than 200, even another 2xx, gives a successful empty list rather than a
        // failure. A null body does the same.
        val response = httpClient.get("${baseUrl}purchases") {
            header("appId", "1")
            header("gfsSessionId", sessionId)
        }.takeIf { it.status.value == HttpStatusCode.OK.value }
        return@runCatching if (response == null) {
            emptyList()
        } else {
            response.body<List<PurchaseResponse>?>() ?: emptyList()
        }
    }
    /**
     * Sends no session header, so this call does not depend on sessionId.
     */
    suspend fun resetPasswordMail(userId: String, language: String): Result<ResetPasswordMailResponse> = runCatching {
        httpClient.get("${baseUrl}accounts/resetPasswordMail") {
            header("appId", "1")
            parameter("usrId", userId)
            // language code
            parameter("locale", language)
        }.body()
    }

    suspend fun saveRoundRecordAndResp(record: Record, isScorecard: Boolean): Result<Record> = runCatching {
        httpClient.post(resolveUrl("game2/roundWithYardageAndResp")) {
            // A scorecard record is sent with appId "0". All other calls here send "1".
            header("appId", if (isScorecard) "0" else "1")
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(record)
        }.body()
    }
}
