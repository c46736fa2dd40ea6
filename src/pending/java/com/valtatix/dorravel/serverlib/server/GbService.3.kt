package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every call sends "appId" and "gfsSessionId" headers and wraps the whole request, including body
 * decoding, in runCatching, so network and parse errors come back as Result failures instead of
 * being thrown.
 */
class GbService(
    private val urls: Urls,
    val packageInfo: PackageInfo,
    var sessionId: String,
    networkModule: NetworkModule,
) {
    /**
     * Obtained once at construction; all requests from this instance share this client.
     */
    val httpClient: HttpClient = networkModule.getHttpClient()

    suspend fun createRoundRecord(gameRoundInfo: GameRoundInfo, isScorecard: Boolean): Result<Record> {
        return runCatching {
            httpClient.post {
                url(resolveUrl("game2/roundWithResp"))
                // Scorecard rounds are sent with app id "0", all other calls use "1"
                header("appId", if (isScorecard) {
                    "0"
                } else {
                    "1"
                })
                // sessionId is a var read at request time, so a new value assigned here applies to
                // every later call.
                header("gfsSessionId", sessionId)
                // The JSON content type decides how gameRoundInfo is serialized by setBody.
                contentType(ContentType.Application.Json)
                setBody(gameRoundInfo)
            }.body<Record>()
        }
    }

    suspend fun createTemporaryPlayer(): Result<Player> {
        return runCatching {
            httpClient.get {
                url(resolveUrl("accounts/waitAccount"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }.body<Player>()
        }
    }

    suspend fun deleteAccount(): Result<ResultResponse> {
        return runCatching {
            httpClient.delete {
                url(resolveUrl("accounts"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }.body<ResultResponse>()
        }
    }

    suspend fun deleteClub(clubSeq: Long): Result<RequestClubInfoResponse> {
        return runCatching {
            httpClient.delete {
                // The sequence number becomes a path segment, e.g. 42 gives "clubs/42".
                url(resolveUrl("clubs/$clubSeq"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }.body<RequestClubInfoResponse>()
        }
    }

    suspend fun deleteHolePhoto(holePhotoSeq: Long): Result<ResultResponse> {
        return runCatching {
            httpClient.delete {
                url(resolveUrl("holePhoto/$holePhotoSeq"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }.body<ResultResponse>()
        }
    }

}
