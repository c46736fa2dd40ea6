package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.AccountRequest
import com.valtatix.dorravel.serverlib.model.user.auth.Authentication
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * httpClient and baseUrl are lateinit and must be assigned before any request method runs. Reading
 * one earlier throws UninitializedPropertyAccessException, which runCatching returns as a failed
 * Result.
 */
class GbService {
    companion object
    lateinit var context: Context
    lateinit var baseUrl: String
    var sessionId: String? = null
    var authToken: String? = null

    lateinit var httpClient: HttpClient
    lateinit var packageInfo: PackageInfo

    suspend fun accountAuthentication(requestParams: AccountRequest): Result<UserInfo> {
        // Network and JSON decoding errors come back as Result.failure instead of being thrown to
        // the caller.
        return runCatching {
            val response = httpClient.post {
                url(resolveUrl("accounts/authentication"))
                header("appId", "1")
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }.body<Authentication>()
            login(response, null)
        }
    }

    suspend fun accountAuthenticationOAuth(
        requestParams: AccountRequest
    ): Result<UserInfo> {
        return runCatching {
            // baseUrl is joined to the path with no separator, so it must end with "/" for this
            // URL to be valid.
            val token = httpClient.post("${baseUrl}accounts/authentication/oAuth") {
                header("appId", "1")
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }
                .body<Authentication>()
            login(token, null)
        }
    }

    suspend fun createAccount(
        requestParams: AccountRequest
    ): Result<UserInfo> {
        return runCatching {
            val response = httpClient.post("${baseUrl}accounts") {
                header("appId", "1")
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }
                .body<Authentication>()
            signUp(response)
        }
    }

    suspend fun addClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> {
        return runCatching {
            httpClient.post(resolveUrl("clubs")) {
                header("appId", "1")
                // Ktor skips a header whose value is null, so while sessionId is unset the request
                // is sent without gfsSessionId.
                header("gfsSessionId", sessionId)
                contentType(ContentType.Application.Json)
                setBody(clubInfo)
            }.body()
        }
    }
}
