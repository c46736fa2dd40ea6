package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.game.player.PlayerSearchResult
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.SearchResponse
import com.valtatix.dorravel.serverlib.model.user.policy.MarketingPermit
import com.valtatix.dorravel.serverlib.model.user.policy.PushPermit
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every request sends the fixed appId "1" and the current sessionId in the gfsSessionId header.
 * Each call wraps failures, including cancellation, in a failed Result instead of throwing.
 */
class GbService(
    private var sessionId: String,
    private val baseUrl: String,
    private val packageInfo: PackageInfo,
    private val httpClient: HttpClient,
) {
    /* ====== SEARCH ====== */

    // 골프장 검색어
    suspend fun searchCoursesByKeyword(
        keyword: String,
        page: Int,
        size: Int
    ) = runCatching {
        // The keyword is sent twice: as the last path segment and as the keyword query parameter.
        httpClient.get(baseUrl.plus("gcinfo/search/golfclubs/$keyword")) {
            header("appId", "1")
            header("gfsSessionId", sessionId)

            parameter("keyword", keyword)
            parameter("page", page)
            parameter("size", size)
        }.body<SearchResponse>()
    }

    // 멤버 검색어
    suspend fun searchPlayer(
        keyword: String,
        page: Int,
        size: Int,
    ) = runCatching {
        // Paths are appended directly, so baseUrl must end with "/", e.g. "api/" becomes
        // "api/accounts/findUser".
        httpClient.get("${baseUrl}accounts/findUser") {
            header("appId", "1")
            header("gfsSessionId", sessionId)

            parameter("searchTxt", keyword)
            parameter("page", page)
            parameter("size", size)
        }.body<PlayerSearchResult>()
    }

    /* ====== PERMISSION ====== */

    suspend fun setMarketingPermit(
        requestParams: MarketingPermit
    ) = runCatching {
        httpClient.put(baseUrl.plus("accounts/marketingPermit")) {
            header("appId", "1")
            header("gfsSessionId", sessionId)

            // Declares JSON so the client's serializer can encode requestParams as the body.
            contentType(ContentType.Application.Json)
            setBody(requestParams)

        }.body<ResultResponse>()
    }

    suspend fun setPushPermit(
        requestParams: PushPermit
    ) = runCatching {
        httpClient.put(baseUrl.plus("accounts/pushPermit")) {
            header("appId", "1")
            header("gfsSessionId", sessionId)

            contentType(ContentType.Application.Json)
            setBody(requestParams)

        }.body<ResultResponse>()
    }
}
