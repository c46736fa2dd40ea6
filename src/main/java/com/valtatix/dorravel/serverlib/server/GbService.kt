/*
 * Wraps the app's HTTP API in one service object: each suspend method builds a Ktor request on
 * baseUrl, adds an "appId" header and, for signed-in calls, the in-memory session id, then decodes
 * the JSON reply into a model and returns it inside Result instead of throwing. Sign-in and
 * sign-up run in a fixed order. The authentication reply is checked by its result code, the
 * session id is kept in memory and persisted through the authInfo data store, and only then is the
 * user profile fetched, since that fetch sends the session id just stored. init starts time sync
 * and config loading on the process lifecycle scope but waits only for the stored auth info to be
 * handled. Image URLs are built by joining imageDomain with the path fields.
 */
package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.calvoto.fyardage.support.ServerSetting
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valtatix.dorravel.IoAuthInfoAction
import com.valtatix.dorravel.ServerTimeSyncLambda
import com.valtatix.dorravel.applyAppConfig
import com.valtatix.dorravel.DownloadServerFileProducer
import com.valtatix.dorravel.HolePhotoFormBuilder
import com.valtatix.dorravel.HttpClientSetup
import com.valtatix.dorravel.NetworkCountryIsoProvider
import com.valtatix.dorravel.OkHttpEngineConfigurer
import com.valtatix.dorravel.PhotoScoreFormDataLambda
import com.valtatix.dorravel.ProfileImageFormDataLambda
import com.valtatix.dorravel.UpdateAuthInfoLambda
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.model.diary.RecordDiaryPhotoResponse
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.player.PlayerSearchResult
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.round.scorecard.ScoreCard
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.general.ServerTimestamp
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.SearchResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.StateClubResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusRequest
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import com.valtatix.dorravel.serverlib.model.user.ContactUs
import com.valtatix.dorravel.serverlib.model.user.ProfileUploadResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.AccountRequest
import com.valtatix.dorravel.serverlib.model.user.auth.Authentication
import com.valtatix.dorravel.serverlib.model.user.auth.ResetPasswordMailResponse
import com.valtatix.dorravel.serverlib.model.user.policy.MarketingPermit
import com.valtatix.dorravel.serverlib.model.user.policy.PushPermit
import com.valtatix.dorravel.serverlib.support.Encryption
import com.valtatix.dorravel.serverlib.support.KeyStoreTool
import com.valtatix.dorravel.serverlib.support.datastore.authInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.io.File
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * context is used for the package manager lookup and the authInfo data store; baseUrl is the
 * prefix for every endpoint path.
 */
class GbService(val context: Context, val baseUrl: String) {
    /**
     * Values for the "appId" request header. The calls shown send APP_ID_GOLF_GPS by default,
     * APP_ID_SCORE_CARD for scorecard rounds and APP_ID_COMMON for the round record list.
     */
    companion object {
        const val APP_ID_SCORE_CARD = "0"
        const val APP_ID_GOLF_GPS = "1"
        const val APP_ID_MICRO_WEB = "2"
        const val APP_ID_SMART_CADDIE = "3"
        const val APP_ID_DRIVING_TALK = "4"
        const val APP_ID_SMART_CADDIE_PACKAGE = "5"
        const val APP_ID_COMMON = "-1"
    }

    /**
     * Read once, during construction. On API 33 and above the flags-object overload is called with
     * no flags. Below that, the int overload asks for GET_SIGNATURES, which is what the
     * suppression covers.
     */
    @Suppress("DEPRECATION")
    val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
    }

    /**
     * Domain of the image and file server: the prefix of the image URLs built from the path parts
     * below and of the server files that DownloadServerFileProducer fetches.
     */
    internal var imageDomain = "https://cdn.example"
    /**
     * Appended to imageDomain by plain concatenation in the getters below and in loadUserInfo and
     * uploadProfile, so each part carries its own leading slash.
     */
    internal var scoreImagePart = "/scoreImg"
    internal var nickImagePart = "/nickImg"
    internal var photoScoreImagePart = "/photoScoreImg"
    internal var scoreThumbnailPart = "/scoreImg/thumbnail"
    internal var nickThumbnailPath = "/nickImg/thumbnail"
    internal var photoScoreThumbnailPath = "/photoScoreImg/thumbnail"


    /**
     * Ktor applies the setup block while the client is being constructed, and Kotlin initializes
     * properties in declaration order. So when HttpClientSetup(this) runs, sessionId,
     * loginStatusFlow, scope, currentCountryCode and lastSyncTime are not yet set. Anything the
     * setup reads at that moment must be declared above this line.
     */
    val httpClient = HttpClient(OkHttp.create(OkHttpEngineConfigurer), HttpClientSetup(this))

    /**
     * Set by login and signUp before the profile is fetched, and sent as the "gfsSessionId" header
     * by most calls. While it is null, Ktor's header() adds nothing, so those calls go out with no
     * session header at all.
     */
    var sessionId: String? = null

    /**
     * Starts at LoginStatus.None. As a StateFlow, it gives each new collector the current value at
     * once, then later changes.
     */
    val loginStatusFlow = MutableStateFlow<LoginStatus>(LoginStatus.None)

    /**
     * A process-wide scope, so the work launched from init is not tied to any screen.
     * lifecycleScope runs on the main dispatcher unless a launch names another.
     */
    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Computed by NetworkCountryIsoProvider on first read, then cached for the life of this
     * service. The default lazy mode synchronizes that first computation across threads.
     */
    internal val currentCountryCode by lazy(NetworkCountryIsoProvider(this))

    /**
     * Passed to Encryption.getEncryptGfsSessionId by getNormevelInfo. It starts at 0, and that
     * value is used until code with internal access assigns another.
     */
    internal var lastSyncTime = 0L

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
    /**
     * Takes an already decoded authentication reply. Result codes 1 and 2 count as success, but
     * only when gfsSessionId is present. Example: result 2 with a session id stores it and returns
     * the loaded profile, while result 2 with a null id throws AuthorizationFailedException.
     * Result -4 is handled below, and any other code throws AuthorizationFailedException.
     * socialToken reaches loadUserInfo as profileFullUrl and is used only when the server has no
     * profile.
     */
    suspend fun login(
        auth: Authentication,
        socialToken: String?
    ): UserInfo {
        when (auth.result) {
            1, 2 -> {
                Timber.d("${auth.usrId} 인증 성공")
                val sessionId = auth.gfsSessionId ?: run {
                    Timber.d("인증 실패")
                    throw AuthException.AuthorizationFailedException
                }
                // The pair from KeyStoreTool.encrypt is stored as the access and refresh tokens,
                // while the plain id goes only to the in-memory field. A key store or cipher
                // exception thrown here surfaces before either is stored.
                val (encryptedAccessToken, encryptedRefreshToken) = KeyStoreTool.encrypt("GFSSESSIONID", sessionId)
                // Must be set before loadUserInfo, because getUserInfo reads this field for its
                // session header. If the data store update below throws, the in-memory id stays
                // set anyway.
                this.sessionId = sessionId
                context.authInfo.updateData(
                    UpdateAuthInfoLambda(
                        accessToken = encryptedAccessToken,
                        refreshToken = encryptedRefreshToken,
                        authentication = auth
                    )
                )
            }

            -4 -> {
                // A missing failCnt counts as 0, so result -4 with no count raises
                // AuthorizationFailedException. Ten or more failures raise
                // ExceedAuthorizationCountException instead.
                if ((auth.failCnt ?: 0) >= 10)
                    throw AuthException.ExceedAuthorizationCountException
                else throw AuthException.AuthorizationFailedException
            }

            else -> {
                Timber.d("인증 실패")
                throw AuthException.AuthorizationFailedException
            }
        }
        // Reached only from the success branch, since every other branch has already thrown.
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
    /**
     * Result codes 2 and 3 open a session here, so code 2 is accepted by both login and signUp.
     * Code -1 maps to EmailExistsException and -2 to InvalidEmailException. Any other code, or a
     * success code with no gfsSessionId, throws SignUpFailedException.
     */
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
                // Same storing order as in login: the encrypted pair goes to the data store and
                // the plain id to the field read by getUserInfo.
                val (encryptedAccessToken, encryptedRefreshToken) = KeyStoreTool.encrypt("GFSSESSIONID", sessionId)
                this.sessionId = sessionId
                context.authInfo.updateData(
                    UpdateAuthInfoLambda(
                        accessToken = encryptedAccessToken,
                        refreshToken = encryptedRefreshToken,
                        authentication = auth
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
        // Passing null means a new user with no server profile keeps both profile and
        // profileFullUrl null.
        return loadUserInfo(null)
    }

    @Throws(AuthException.AuthorizationFailedException::class)
    private suspend fun loadUserInfo(profileFullUrl: String?): UserInfo {
        val userInfo = getUserInfo().getOrNull() ?: throw AuthException.AuthorizationFailedException
        Timber.d("clubs : ${userInfo.clubs?.size}")

        if (userInfo.usrId.isNullOrBlank()) {
            Timber.d("유저정보 비어있음")
            throw AuthException.AuthorizationFailedException
        } else {
            Timber.d("유저정보 가져왔음")
            userInfo.apply {
                // With no server profile, the fallback value is written to both fields as given.
                // Example: accountAuthentication passes null through login, so both fields stay
                // null.
                if (profile == null) {
                    profile = profileFullUrl
                    this.profileFullUrl = profileFullUrl
                } else {
                    // Only the full URL is built from the stored profile path; the path itself stays
                    this.profileFullUrl = ServerSetting.url(imageDomain + nickThumbnailPath + profile)
                }
            }
            Timber.d("profileFullUrl " + userInfo.profileFullUrl)
            return userInfo
        }
    }

    /**
     * Plain concatenation with no separator added. Example: a baseUrl ending in "/api/" plus
     * "clubs/7" gives ".../api/clubs/7", so baseUrl needs its trailing slash and paths start
     * without one.
     */
    private fun resolveUrl(url: String) = buildString {
        append(baseUrl).append(url)
    }

    /**
     * prepareGet builds a statement, and execute() sends it. Decoding happens inside the same
     * runCatching, so network and decoding errors both become Result.failure.
     */
    internal suspend fun getServerTimestamp(): Result<ServerTimestamp> = runCatching {
        val statement = httpClient.prepareGet(resolveUrl("common/timestamp")) {
            header("appId", APP_ID_GOLF_GPS)
        }
        statement.execute().body<ServerTimestamp>()
    }


    /**
     * countryCodeAlpha2 goes out as a query parameter of the same name, passed on unchecked.
     */
    internal suspend fun getServiceConfiguration(countryCodeAlpha2: String): Result<AppConfiguration> = runCatching {
        val statement = httpClient.prepareGet(resolveUrl("service/config")) {
            header("appId", APP_ID_GOLF_GPS)
            parameter("countryCodeAlpha2", countryCodeAlpha2)
        }
        statement.execute().body<AppConfiguration>()
    }

    /**
     * The reply is decoded as Authentication and handed to login. Any exception from the request,
     * the decoding, login's result checks or the key store is caught and returned as a failure.
     * login gets null as socialToken, so an empty server profile leaves the image fields null.
     */
    suspend fun accountAuthentication(requestParams: AccountRequest): Result<UserInfo> {
        return runCatching {
            val response = httpClient.post {
                url(resolveUrl("accounts/authentication"))
                header("appId", APP_ID_GOLF_GPS)
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }.body<Authentication>()
            login(response, null)
        }
    }

    /**
     * Same flow as accountAuthentication, on the OAuth path. The inline "${baseUrl}..." string
     * matches what resolveUrl would build.
     */
    suspend fun accountAuthenticationOAuth(
        requestParams: AccountRequest
    ): Result<UserInfo> {
        return runCatching {
            val token = httpClient.post("${baseUrl}accounts/authentication/oAuth") {
                header("appId", APP_ID_GOLF_GPS)
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }
                .body<Authentication>()
            login(token, null)
        }
    }

    /**
     * The decoded reply goes to signUp, so sign-up errors arrive as Result.failure. Example:
     * result -1 yields a failure holding EmailExistsException.
     */
    suspend fun createAccount(
        requestParams: AccountRequest
    ): Result<UserInfo> {
        return runCatching {
            val response = httpClient.post("${baseUrl}accounts") {
                header("appId", APP_ID_GOLF_GPS)
                contentType(ContentType.Application.Json)
                setBody(requestParams)
            }
                .body<Authentication>()
            signUp(response)
        }
    }

    /**
     * Clubs are created here with POST and changed by modifyClub with PUT on the same path. The
     * reply type is inferred from the declared Result type.
     */
    suspend fun addClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> {
        return runCatching {
            httpClient.post(resolveUrl("clubs")) {
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                contentType(ContentType.Application.Json)
                setBody(clubInfo)
            }.body()
        }
    }

    /**
     * isScorecard picks the app id header only. The endpoint and body are the same either way, and
     * saveRoundRecordAndResp uses the same switch.
     */
    suspend fun createRoundRecord(gameRoundInfo: GameRoundInfo, isScorecard: Boolean): Result<Record> {
        return runCatching {
            httpClient.post {
                url(resolveUrl("game2/roundWithResp"))
                // Scorecard rounds are sent with app id "0", all other calls use "1"
                header("appId", if (isScorecard) {
                    APP_ID_SCORE_CARD
                } else {
                    APP_ID_GOLF_GPS
                })
                header("gfsSessionId", sessionId)
                contentType(ContentType.Application.Json)
                setBody(gameRoundInfo)
            }.body<Record>()
        }
    }

    /**
     * Uses GET even though it yields a new temporary player, decoded as Player.
     */
    suspend fun createTemporaryPlayer(): Result<Player> {
        return runCatching {
            httpClient.get {
                url(resolveUrl("accounts/waitAccount"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }.body<Player>()
        }
    }

    /**
     * Only sends the DELETE. sessionId and the stored auth info are left unchanged by this method.
     */
    suspend fun deleteAccount(): Result<ResultResponse> {
        return runCatching {
            httpClient.delete {
                url(resolveUrl("accounts"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }.body<ResultResponse>()
        }
    }

    /**
     * The sequence number goes into the path as decimal text, e.g. 12 gives "clubs/12".
     * deleteHolePhoto below builds its path the same way.
     */
    suspend fun deleteClub(clubSeq: Long): Result<RequestClubInfoResponse> {
        return runCatching {
            httpClient.delete {
                url(resolveUrl("clubs/$clubSeq"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }.body<RequestClubInfoResponse>()
        }
    }

    suspend fun deleteHolePhoto(holePhotoSeq: Long): Result<ResultResponse> {
        return runCatching {
            httpClient.delete {
                url(resolveUrl("holePhoto/$holePhotoSeq"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }.body<ResultResponse>()
        }
    }

    // 골프장 다운로드 파일 유알엘 받음.
    suspend fun downloadNormevelMapFile(mapFileUrl: String): Flow<FileDownloadState>{
        return callbackFlow(DownloadServerFileProducer(this@GbService, mapFileUrl))
    }

    /**
     * Written with try/catch but behaves like the runCatching calls. Both ids go into the path,
     * e.g. round 5 and member 9 give "game2/round/5/9".
     */
    suspend fun deleteRoundRecord(roundSeq: Long, roundMemberSeq: Long) : Result<ResultResponse>{
        return try {
            val url = resolveUrl("game2/round/$roundSeq/$roundMemberSeq")
            val res: ResultResponse = httpClient.delete(url) {
                header("appId", APP_ID_GOLF_GPS)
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
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                parameter("isNormevel", isNormevel)
            }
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
                header("appId", APP_ID_GOLF_GPS)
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
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }
            Result.success(res.body<CCInfo>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }

    //골프장 상태 가져옴
    suspend fun getTelraDexStatus(telraDexStatusRequest: TelraDexStatusRequest): Result<TelraDexStatusResponse> {
        return try {
            val res = httpClient.post(baseUrl + "gcinfo/golfclubs/status"){
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                contentType(ContentType.Application.Json)
                setBody(telraDexStatusRequest)
            }
            Result.success(res.body<TelraDexStatusResponse>())
        }catch (e: Throwable){
            Result.failure(e)
        }
    }

    /**
     * countryCode and stateEng are both placed in the path. As in getTelraDexInfo, the status is
     * not checked before decoding.
     */
    suspend fun getGolfClubsWithState(countryCode: String, stateEng: String, isNormevel: Boolean): Result<StateClubResponse> {
        return try {
            Result.success(
                httpClient.get {
                    url(baseUrl+"gcinfo/search/countries/${countryCode}/states/${stateEng}/golfclubs")
                    header("appId", APP_ID_GOLF_GPS)
                    header("gfsSessionId", sessionId)
                    parameter("isNormevel", isNormevel)
                }.body<StateClubResponse>()
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * distance and count are passed on unchecked. A non-200 reply or a null body gives a
     * successful empty list, as in getCountries.
     */
    suspend fun getNearbyCourses(latitude: Double, longitude: Double, distance: Int, count: Int): Result<List<GolfCourseItem>> {
        return try {
            // 근처 구장 조회 (GET)
            val response = httpClient.get {
                url(baseUrl+"gcinfo/search/near/golfclubs")
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                parameter("latitude", latitude)
                parameter("longitude", longitude)
                parameter("distance", distance)
                parameter("count", count)
            }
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

    /**
     * Same status handling as getCountries, with countryCode in the path.
     */
    suspend fun getStates(countryCode: String, isNormevel: Boolean): Result<List<State>> {
        return try {
            val response = httpClient.get {
                url(baseUrl+"gcinfo/search/countries/${countryCode}/states")
                header("appId", APP_ID_GOLF_GPS)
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
        // The two values are joined with no separator.
        return "$imageDomain$nickImagePart"
    }

    fun getScoreImagePath(): String {
        return "$imageDomain$scoreImagePart"
    }

    /**
     * The thumbnail part is a separate field from scoreImagePart, so changing one does not move
     * the other.
     */
    fun getScoreThumbnailPath(): String {
        return "$imageDomain$scoreThumbnailPart"
    }

    fun getPhotoScoreImagePath(): String {
        return "$imageDomain$photoScoreImagePart"
    }

    /**
     * Decodes the list whatever the status; requestPurchases below calls the same path but returns
     * an empty list on a non-200 reply.
     */
    suspend fun getPurchases(): Result<List<PurchaseResponse>> {
        return try {
            Result.success(
                httpClient.get {
                    url(baseUrl+"purchases")
                    header("appId", APP_ID_GOLF_GPS)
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
                    // The only call shown that uses APP_ID_COMMON. modifyDate is sent as
                    // "modify_date" and size limits the number of rounds.
                    header("appId", APP_ID_COMMON)
                    header("gfsSessionId", sessionId)
                    parameter("modify_date", modifyDate)
                    parameter("size", size)
                }.body<List<Record>>()
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The first two jobs are launched without waiting, so they may still be running after init
     * returns. init suspends only until IoAuthInfoAction finishes, and await rethrows any
     * exception from it. Each call of init starts new jobs.
     */
    suspend fun init() {
        scope.launch(block = ServerTimeSyncLambda(this))
        scope.launch { applyAppConfig() }
        scope.async(block = IoAuthInfoAction(this)).await()
    }

    /**
     * Called by loadUserInfo right after login or signUp sets sessionId, which this request reads
     * for its header.
     */
    suspend fun getUserInfo(): Result<UserInfo> = kotlin.runCatching {
        val httpResponse: HttpResponse =
            httpClient.get(resolveUrl("accounts/usrInfo")) {
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
            }
        httpResponse.body<UserInfo>()
    }

    // 골프장 야드지 조회
    suspend fun getNormevelInfo(telradexSeq: Long): Result<NormevelInfo> = kotlin.runCatching {
        val httpResponse: HttpResponse =
            httpClient.get(resolveUrl("normevel/telradex/$telradexSeq")) {
                header("gfsSessionId", sessionId)
                header("gfsEncToken", sessionId?.let {
                    try {
                        Encryption.getEncryptGfsSessionId(lastSyncTime, it)
                    } catch (e: Exception) {
                        null
                    }
                })
                header("appId", APP_ID_GOLF_GPS)
            }
        httpResponse.body<NormevelInfo>()
    }

    // 골프장 신청
    suspend fun modifyClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> =
        kotlin.runCatching {
            val httpResponse: HttpResponse =
                httpClient.put(resolveUrl("clubs")) {
                    header("appId", APP_ID_GOLF_GPS)
                    header("gfsSessionId", sessionId)
                    contentType(ContentType.Application.Json)
                    setBody(clubInfo)
                }
            httpResponse.body<RequestClubInfoResponse>()
        }

    // 1:1 문의
    suspend fun registrationContactUs(contactUs: ContactUs): Result<ResultResponse> =
        kotlin.runCatching {
            val httpResponse: HttpResponse =
                httpClient.post("${baseUrl}contactUs") {
                    header("appId", APP_ID_GOLF_GPS)
                    header("gfsSessionId", sessionId)
                    contentType(ContentType.Application.Json)
                    setBody(contactUs)
                }
            httpResponse.body<ResultResponse>()
        }

    /**
     * Posts the photo score request as JSON. The reply type ScoreCard is inferred from the
     * declared Result type.
     */
    suspend fun requestPhotoScore(photoScore: PhotoScore): Result<ScoreCard> = runCatching {
        httpClient.post(resolveUrl("scorePhoto2/request")) {
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(photoScore)
        }.body()
    }

    /**
     * takeIf keeps the response only when its status code is 200. Otherwise the result is an empty
     * list, and a null body also gives an empty list.
     */
    suspend fun requestPurchases(): Result<List<PurchaseResponse>> = runCatching {
        val response = httpClient.get("${baseUrl}purchases") {
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)
        }.takeIf { it.status.value == HttpStatusCode.OK.value }
        return@runCatching if (response == null) {
            emptyList()
        } else {
            response.body<List<PurchaseResponse>?>() ?: emptyList()
        }
    }

    /**
     * Sends no session header, so it works before sign-in. language is sent as the "locale"
     * parameter.
     */
    suspend fun resetPasswordMail(userId: String, language: String): Result<ResetPasswordMailResponse> = runCatching {
        httpClient.get("${baseUrl}accounts/resetPasswordMail") {
            header("appId", APP_ID_GOLF_GPS)
            parameter("usrId", userId)
            // language code
            parameter("locale", language)
        }.body()
    }

    /**
     * Posts a whole Record, with the same appId switch as createRoundRecord.
     */
    suspend fun saveRoundRecordAndResp(record: Record, isScorecard: Boolean): Result<Record> = runCatching {
        httpClient.post(resolveUrl("game2/roundWithYardageAndResp")) {
            header("appId", if (isScorecard) APP_ID_SCORE_CARD else APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(record)
        }.body()
    }

    // 골프장 검색어
    suspend fun searchCoursesByKeyword(
        keyword: String,
        page: Int,
        size: Int
    ) = runCatching {
        // keyword is sent both in the path and as a query parameter, with page and size for
        // paging.
        httpClient.get(baseUrl.plus("gcinfo/search/golfclubs/$keyword")) {
            header("appId", APP_ID_GOLF_GPS)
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
        // keyword is sent as the "searchTxt" parameter.
        httpClient.get("${baseUrl}accounts/findUser") {
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)

            parameter("searchTxt", keyword)
            parameter("page", page)
            parameter("size", size)
        }.body<PlayerSearchResult>()
    }

    suspend fun setMarketingPermit(
        requestParams: MarketingPermit
    ) = runCatching {
        // Sent with PUT; setPushPermit below has the same shape on its own path.
        httpClient.put(baseUrl.plus("accounts/marketingPermit")) {
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)

            contentType(ContentType.Application.Json)
            setBody(requestParams)

        }.body<ResultResponse>()
    }

    suspend fun setPushPermit(
        requestParams: PushPermit
    ) = runCatching {
        httpClient.put(baseUrl.plus("accounts/pushPermit")) {
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)

            contentType(ContentType.Application.Json)
            setBody(requestParams)

        }.body<ResultResponse>()
    }

    /**
     * 사용자의 기본 정보 업데이트
     */
    suspend fun updateUserInfo(requestParams: UserInfo) : Result<ResultResponse> = runCatching {
        // The method is set inside the builder, and its position there does not matter because the
        // builder is read only when the request is sent.
        httpClient.request {
            url(resolveUrl("accounts/usrInfo"))
            header("appId", APP_ID_GOLF_GPS)
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(
                    requestParams)
            method = HttpMethod.Put
        }.body()
    }

    /**
     * MultiPartFormDataContent supplies its own multipart content type with a boundary, so no
     * contentType call is made. HolePhotoFormBuilder fills the form from holeNo, memberSeq and
     * photoFile.
     */
    suspend fun uploadHolePhoto(holeNo: Int, memberSeq: Long, photoFile: File) =
        runCatching {
            httpClient.request {
                url(resolveUrl("holePhoto/upload"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            HolePhotoFormBuilder(
                                holeNo,
                                memberSeq,
                                photoFile))
                    )
                )

                method = HttpMethod.Post
            }.body<RecordDiaryPhotoResponse>()
        }

    /**
     * Same multipart setup as uploadHolePhoto, with the form filled by PhotoScoreFormDataLambda
     * from the file alone.
     */
    suspend fun uploadPhotoScoreImage(photoFile: File) =
        runCatching {
            httpClient.request {
                url(resolveUrl("scorePhoto2/upload"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            PhotoScoreFormDataLambda(
                                photoFile,
                            )
                        )
                    )
                )

                method = HttpMethod.Post
            }.body<MibeToImage>()
        }

    /**
     * Same multipart setup as uploadHolePhoto, with the form filled by ProfileImageFormDataLambda.
     */
    suspend fun uploadProfile( photoFile: File ) =
        runCatching {
            httpClient.request {
                url(resolveUrl("accounts/profile"))
                header("appId", APP_ID_GOLF_GPS)
                header("gfsSessionId", sessionId)
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            ProfileImageFormDataLambda(
                                photoFile,
                            )
                        )
                    )
                )

                method = HttpMethod.Post
            }.body<ProfileUploadResponse>()
                .apply {
                    // Runs only after a successful decode. result is appended after imageDomain
                    // and nickThumbnailPath by plain concatenation, without the ServerSetting.url
                    // step that loadUserInfo applies.
                    fullResult = imageDomain + nickThumbnailPath + result
                }
        }
}
