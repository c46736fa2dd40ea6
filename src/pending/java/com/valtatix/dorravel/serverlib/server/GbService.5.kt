package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.StateClubResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.MutableStateFlow

class GbService(val packageInfo: PackageInfo, private val baseUrl : String) {
    private val httpClient = HttpClient()

    /**
     * Stays empty until a login succeeds, so requests made before then send an empty gfsSessionId.
     */
    private var sessionId: String = ""

    private val loginStatus = MutableStateFlow<LoginStatus>(LoginStatus.UnAuthorized)

    fun getLoginStatusFlow() = loginStatus

    @Throws(Exception::class)
    suspend fun login(userId: String, passwd: String): Result<String> {
        // Unlike the other calls, this one is not wrapped in try/catch, so network errors
        // propagate to the caller, as the @Throws declares.
        val response = httpClient.post {
            url(baseUrl+"login")
            header("appId", "1")
            parameter("user_id", userId)
            parameter("password", passwd)
            parameter("deviceId", userId)
            parameter("isNormevel", false)
            parameter("cusNo", "")
        }
        return when (response.status) {
            HttpStatusCode.OK -> {
                // Every later request sends this value back as the gfsSessionId header. If an OK
                // response lacks the header, the !! throws instead of returning a failure.
                sessionId =  response.headers.get("gfs-sessionId")!!
                // Nothing in this class sets the status back to UnAuthorized.
                loginStatus.value = LoginStatus.Authorized
                Result.success("OK")
            }
            else -> {
                Result.failure(Throwable("Login Failed"))
            }
        }
    }



    // Server image paths
    lateinit var authToken: String
    lateinit var nickImagePart: String
    lateinit var scoreImagePart: String
    lateinit var scoreThumbnailPart: String
    lateinit var photoScoreImagePart: String

    /**
     * The status is not checked: whatever body the server returns is decoded, and a decode error
     * comes back as failure.
     */
    suspend fun getGolfClubsWithState(countryCode: String, stateEng: String, isNormevel: Boolean): Result<StateClubResponse> {
        return try {
            Result.success(
                httpClient.get {
                    url(baseUrl+"gcinfo/search/countries/${countryCode}/states/${stateEng}/golfclubs")
                    header("appId", "1")
                    header("gfsSessionId", sessionId)
                    parameter("isNormevel", isNormevel)
                }.body<StateClubResponse>()
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    suspend fun getNearbyCourses(latitude: Double, longitude: Double, distance: Int, count: Int): Result<List<GolfCourseItem>> {
        return try {
            // 근처 구장 조회 (GET)
            val response = httpClient.get {
                url(baseUrl+"gcinfo/search/near/golfclubs")
                header("appId", "1")
                header("gfsSessionId", sessionId)
                parameter("latitude", latitude)
                parameter("longitude", longitude)
                parameter("distance", distance)
                parameter("count", count)
            }
            // Only a thrown exception becomes a failure. A non-OK status and a null body both come
            // back as success with an empty list, just like a real empty result.
            if (response.status == HttpStatusCode.OK) {
                Result.success(
                    response.body<List<GolfCourseItem>?>() ?: emptyList()
                )
            } else {
                Result.success(emptyList())
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun getStates(countryCode: String, isNormevel: Boolean): Result<List<State>> {
        return try {
            val response = httpClient.get {
                url(baseUrl+"gcinfo/search/countries/${countryCode}/states")
                header("appId", "1")
                header("gfsSessionId", sessionId)
                parameter("isNormevel", isNormevel)
            }
            if (response.status == HttpStatusCode.OK) {
                Result.success(
                    response.body<List<State>?>() ?: emptyList()
                )
            } else {
                Result.success(emptyList())
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun getNickImagePath(): String {
        // Calling this before authToken and the part are set throws
        // UninitializedPropertyAccessException. The two values are joined with no separator.
        return "$authToken$nickImagePart"
    }

    fun getScoreImagePath(): String {
        return "$authToken$scoreImagePart"
    }

    fun getScoreThumbnailPath(): String {
        return "$authToken$scoreThumbnailPart"
    }

    fun getPhotoScoreImagePath(): String {
        return "$authToken$photoScoreImagePart"
    }

    suspend fun getPurchases(): Result<List<PurchaseResponse>> {
        return try {
            Result.success(
                httpClient.get {
                    url(baseUrl+"purchases")
                    header("appId", "1")
                    header("gfsSessionId", sessionId)
                }.body<List<PurchaseResponse>>()
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * size - 조회할 라운드 수
     **/
    suspend fun getRoundRecordList(
        modifyDate: Long,
        size: Int
        ): Result<List<Record>> {
        return try {
            Result.success(
                httpClient.get {
                    url(baseUrl+"myRounds/roundsWithScore/addHoleInfo")
                    // This request sends appId "-1", while every other request sends "1".
                    header("appId", "-1")
                    header("gfsSessionId", sessionId)
                    parameter("modify_date", modifyDate)
                    parameter("size", size)
                }.body<List<Record>>()
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
