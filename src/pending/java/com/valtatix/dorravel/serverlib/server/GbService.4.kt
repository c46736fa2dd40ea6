package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusRequest
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import com.valtatix.dorravel.DownloadServerFileProducer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Every request reads these lateinit fields, so they must be assigned before any call. Reading an
 * unassigned one throws, and the try blocks below turn that into a failure.
 */
class GbService {
    private lateinit var httpClient: HttpClient
    private lateinit var sessionId: String
    private lateinit var baseUrl: String

    private lateinit var packageInfo: PackageInfo

    /*****
     * golfCourse info
     */

    // 골프장 다운로드 파일 유알엘 받음.
    suspend fun downloadNormevelMapFile(mapFileUrl: String): Flow<FileDownloadState>{
        // callbackFlow is cold, so the download only starts when the flow is collected. It starts
        // again for each collector.
        return callbackFlow(DownloadServerFileProducer(this@GbService, mapFileUrl, null))
    }


    suspend fun deleteRoundRecord(roundSeq: Long, roundMemberSeq: Long) : Result<ResultResponse>{
        return try {
            val url = resolveUrl("game2/round/$roundSeq/$roundMemberSeq")
            val res: ResultResponse = httpClient.delete(url) {
                // Every request here sends the same appId and the current session id.
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }.body()
            Result.success(res)
        } catch (e : Throwable){
            Result.failure(e)
        }
    }

    // 국가 목록을 가져옴. 응답이 OK가 아니면 빈 목록.
    suspend fun getCountries(isNormevel : Boolean): Result<List<Country>> {
        return try {
            val res = httpClient.get(baseUrl + "gcinfo/search/countries"){
                header("appId", "1")
                header("gfsSessionId", sessionId)
                parameter("isNormevel", isNormevel)
            }
            // A non-OK status yields an empty list rather than a failure, so an empty result may
            // mean an error status. Network and decode errors still come back as a failure.
            val result = if(res.status == HttpStatusCode.OK) res.body<List<Country>?>()
            else null
            Result.success(result ?: listOf<Country>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }

    // 골프장 검색 - 국가를 매개변수로 받음.
    suspend fun getGolfClubsWithCountry(countryCode: String, isNormevel: Boolean): Result<List<CCInfo>> {
        return try {
            val res = httpClient.get(baseUrl + "gcinfo/search/countries/${countryCode}/golfclubs"){
                header("appId", "1")
                header("gfsSessionId", sessionId)
                parameter("isNormevel",isNormevel)
            }
            val result = if(res.status == HttpStatusCode.OK) res.body<List<CCInfo>?>()
            else null
            Result.success(result ?: listOf<CCInfo>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }

    //골프장 하나의 정보를 가져옴.
    suspend fun getTelraDexInfo(telraDexSeq: Long): Result<CCInfo> {
        return try {
            val res = httpClient.get(baseUrl + "gcinfo/telradex/${telraDexSeq}"){
                header("appId", "1")
                header("gfsSessionId", sessionId)
            }
            // Unlike the list calls, the status is not checked here. The body is decoded whatever
            // the status, and a decode error becomes a failure.
            Result.success(res.body<CCInfo>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }

    //골프장 상태 가져옴
    suspend fun getTelraDexStatus(telraDexStatusRequest: TelraDexStatusRequest): Result<TelraDexStatusResponse> {
        return try {
            val res = httpClient.post(baseUrl + "gcinfo/golfclubs/status"){
                header("appId", "1")
                header("gfsSessionId", sessionId)
                // The JSON content type tells the client serializer how to encode the request
                // body.
                contentType(ContentType.Application.Json)
                setBody(telraDexStatusRequest)
            }
            Result.success(res.body<TelraDexStatusResponse>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }
}
