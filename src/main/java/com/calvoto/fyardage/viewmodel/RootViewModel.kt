/*
 * Holds app-wide Compose state that many screens read: user info, record lists and stats,
 * preferences, on-round course, score and shot caches, login results and loading flags.
 * Construction launches collectors in viewModelScope that fill this state, and all of them end
 * when the view model is cleared. Sign-in paths start root coroutines on Dispatchers.IO with
 * LoginExceptionHandler, so they outlive the view model, and their failures come back as
 * LoginException values. Round setup, deletion and account deletion return callbackFlows whose
 * values are produced by helper routines. onStart and onStop, received while this instance
 * observes a lifecycle, toggle recordSyncEnabled, and onCleared cancels recordSyncJob and stops
 * the BLE service.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.package_.Signature
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import app.coroutines.ResetRoundDataAction
import app.coroutines.saveAutoScoreCardAction
import app.coroutines.updateMapType
import app.coroutines.SlopePreferenceUpdater
import app.coroutines.UpdateRoundPreferencesTask
import app.coroutines.AccountDeletionProducer
import app.coroutines.roundInfoProducer
import app.coroutines.InitRoundSession
import app.coroutines.observeUserInfo
import app.coroutines.loadCurrentViewNormevelInfo
import app.coroutines.UserInfoStateCollector
import app.coroutines.preferencesCollector
import app.coroutines.roundPreferencesCollector
import app.coroutines.roundStartFlow
import app.coroutines.CollectRoundInfo
import app.coroutines.CollectRoundScoreData
import app.coroutines.ShotDataCollector
import app.coroutines.preferencesObserver
import app.coroutines.courseTeeboxProducer
import app.coroutines.BleServiceStatusCollector
import app.coroutines.RegisteredDeviceLoader
import app.coroutines.LoginErrorEmitter
import app.nav.listener.HideLoadingCoroutine
import app.splash.SplashLaunchBlock
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The view model keeps the Context it is given for its whole life and uses it for locale,
 * credentials, the package signature and profile sync.
 */
@SuppressLint("StaticFieldLeak")
class RootViewModel(
    val context: Context
) :
    ViewModel(), DefaultLifecycleObserver {
    //region 배너 캐쉬 만료 플래그
    val isBannerCacheExpired: MutableState<Boolean> = mutableStateOf(true)

    //endregion


    //--------------------------------데이터----------------------------------//
    //사용자 회원 정보
    val userInfo: MutableState<UserInfo?> = mutableStateOf(null)

    //사용자 정보를 변경할때마다 갱신되는 flow
    val userInfoFlow: MutableSharedFlow<UserInfo?> =
        MutableSharedFlow<UserInfo?>(replay = 1).apply { tryEmit(null) }

    //현재 보고 있는 골프장 코스와 티박스 정보
    val currentViewNormevelInfo: MutableState<NormevelInfo?> = mutableStateOf(null)
    //모든 라운드 목록
    val allRecords: SnapshotStateList<Record> = mutableStateListOf()
    //모든 라운드의 stat 합산 값
    val allRecordsStats: MutableState<MultiRecordStats?> = mutableStateOf(null)


    //해당 사용자의 app 사용 환경 설정
    val userPreferences = mutableStateOf<UserPreferences?>(null)
    val onRoundPreferences = mutableStateOf<RoundPreferences?>(null)

    //기록된 라운드 정보
    val onRoundInfo = mutableStateOf<RoundInfo?>(null)
    /**
     * Snapshot lists, so composables that read them recompose on add, remove or replace.
     */
    val onRoundScoreCacheList = mutableStateListOf<RoundScoreInfo>()
    val onRoundShotCacheList = mutableStateListOf<RoundShotInfo>()

    //기본 설정 정보
    val defaultUnit: MutableState<UserPreferences.Unit> =
        mutableStateOf(UserPreferences.Unit.Meter)
    val defaultScore = mutableStateOf<UserPreferences.Score>(UserPreferences.Score.Par)
    /**
     * Starting defaults are Meter, Par, 2 putts and Simple scoring.
     */
    val defaultPutting = mutableStateOf(2)
    val defaultScoringMode = mutableStateOf(UserPreferences.ScoringMode.Simple)

    //코드뷰 코스 선택 팝업에서 순서 변경을 위한 임시 값
    val tempOutCourseInfo = mutableStateOf<NormevelInfo.CourseInfo?>(null)
    val tempInCourseInfo = mutableStateOf<NormevelInfo.CourseInfo?>(null)


    //로그인 완료 결과 Flow
    val authResult = MutableSharedFlow<GBDataRepository.AuthResult?>(
        replay = 0, extraBufferCapacity = 30, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    val isLoading = mutableStateOf(false)

    //로그인 예외처리 반환값
    val loginExceptionFlow = MutableSharedFlow<LoginException?>(
        replay = 0, extraBufferCapacity = 30, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    //광고 dialog 활성화 여부.
    val isAdDialogClosed = mutableStateOf(false)

    //record 화면 라운드 필터
    var roundsFilterYear = mutableStateOf<Int?>(null)
    /**
     * These are vars that hold state objects: assigning a new mutableStateOf replaces the object,
     * and composables still reading the old one are not notified; only writes to .value notify
     * them.
     */
    var roundsFilterServiceType = mutableStateOf<ServiceType?>(null)
    var roundsFilterRoundType =
        mutableStateOf<RoundType?>(null)

    /**
     * Read once, on first access, from the first configured locale; later locale changes are not
     * picked up.
     */
    val currentCountryCode by lazy {
        context.resources.configuration.locales.get(0).country
    }

    //-------------------------파이어베이스 & 구글 로그인----------------------------





    val credentialManager by lazy {
        // Created on first access, which is the first Google credential request.
        CredentialManager.create(context)
    }

    /**
     * Built once per view model instance, so every credential request from this instance reuses
     * the same nonce. When the package signature is one of the listed values the first server
     * client id is used, otherwise the second. Filtering by authorized accounts limits the choice
     * to accounts that already signed in to the app, and auto-select can skip the picker when only
     * one account matches.
     */
    val credentialRequest: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(
            GetGoogleIdOption.Builder()
                .setAutoSelectEnabled(true)
                .setFilterByAuthorizedAccounts(true)
                .setServerClientId(
                    if (Signature.getPackageSignature(context) in listOf(
                            "BA:BE:EE:0B:6C:D3:CE:1B:86:FA:40:68:96:DA:C8:71:AE:78:97:F1",
                            "7E:61:9E:75:6A:9B:61:DC:71:C8:9E:13:F6:04:8F:8A:6F:0A:A3:B9",
                            "90:F3:85:D5:8F:90:1A:88:4D:E0:24:AF:9D:3B:AB:46:B2:C5:E2:6E"
                        )
                    ) "YOUR_SERVER_CLIENT_ID_1.apps.googleusercontent.com"
                    else "YOUR_SERVER_CLIENT_ID_2.apps.googleusercontent.com"
                )
                .setNonce(UUID.randomUUID().toString())
                .build()
        )
        .build()


    /**
     * Each collector is a child of viewModelScope and is cancelled in onCleared; a failure in one
     * does not stop the others, because viewModelScope uses a SupervisorJob.
     */
    init {
        viewModelScope.launch { UserInfoStateCollector(this@RootViewModel).collect() }
        viewModelScope.launch { preferencesCollector(this@RootViewModel) }
        viewModelScope.launch { roundPreferencesCollector(this@RootViewModel) }
        viewModelScope.launch { CollectRoundInfo(this@RootViewModel) }
        viewModelScope.launch { CollectRoundScoreData(this@RootViewModel) }
        viewModelScope.launch { ShotDataCollector() }
        viewModelScope.launch { preferencesObserver(this@RootViewModel) }
        viewModelScope.launch { BleServiceStatusCollector(this@RootViewModel).run() }
        viewModelScope.launch { RegisteredDeviceLoader(this@RootViewModel).load() }
    }

    //region record view model ui

    //오래된 라운드 정보 불러오는 도중
    val isRecordLoading = mutableStateOf(true)


    //레코드 조회된 시간.
    val recordSyncTime = mutableStateOf(Long.MIN_VALUE)

    /**
     * explicitNulls is experimental and needs this opt-in.
     */
    @OptIn(ExperimentalSerializationApi::class)
    val stringFormat = Json {
        // Unknown keys in the input are skipped instead of failing decoding; on encoding, null
        // properties are left out and properties with default values are still written.
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    /**
     * Cancelled in onCleared; it is null until a sync job is stored here.
     */
    var recordSyncJob: Job? = null
    public override fun onCleared() {
        Timber.d("onCleared()")
        super.onCleared()
        recordSyncJob?.cancel()
        try {
            // A failure while stopping the BLE service is only logged, so clearing still
            // completes.
            GBDeviceManager.stopBleService()
        } catch (e: Exception) {
            Timber.d(e.stackTraceToString())
        }
    }


    var recordListCollectJob: Job? = null

    /**
     * Each call launches another observeUserInfo coroutine, so two calls leave two running until
     * the view model is cleared.
     */
    fun initRecords() {
        viewModelScope.launch {
            observeUserInfo(this@RootViewModel)
        }
    }
    //endregion


    /**
     * The splash's start: loads the records of the signed-in user and, once the login status is
     * known, goes on to the permissions, the main screen or the sign-in screen. It runs in the
     * splash's effect, so the status collection ends when the splash leaves; a later sign-in
     * routes itself.
     */
    suspend fun getUserInfo(
        splashViewModel: SplashViewModel,
        permissionsState: MultiplePermissionsState,
        navController: NavHostController,
    ) {
        SplashLaunchBlock(this@RootViewModel, permissionsState, splashViewModel, navController).run()
    }

    /** Ends the loading state that the root screen shows over everything. */
    fun hideLoadingLaunch() {
        viewModelScope.launch(block = HideLoadingCoroutine(this))
    }

    //------------------------------코스 정보-------------------------------//
    fun loadGameNormevelInfo(telraDexSeq: Long) {
        // Loading runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            loadCurrentViewNormevelInfo(this@RootViewModel, telraDexSeq)
        }
    }

    fun clearCurrentViewNormevelInfo() {
        this.currentViewNormevelInfo.value = null
    }

    //--------------------------유저 환경 설정-----------------------------//
    //자동 스코어 활성화 여부.

    fun changeOnGoingAutoScoreCard(autoScoreCard: UserPreferences.UseAutoScoreCard) {
        // Each preference change is launched and not awaited: the caller returns before the change
        // is saved.
        viewModelScope.launch {
            saveAutoScoreCardAction(this@RootViewModel, autoScoreCard)
        }
    }

    fun changeOnGoingMapType(mapType: UserPreferences.MapType) {
        viewModelScope.launch {
            updateMapType(this@RootViewModel, mapType)
        }
    }

    fun changeOnGoingSlope(slope: UserPreferences.UseSlope) {
        viewModelScope.launch {
            SlopePreferenceUpdater(slope)
        }
    }

    fun changeOnGoingUnit(unit: UserPreferences.Unit) {
        viewModelScope.launch {
            UpdateRoundPreferencesTask(this@RootViewModel, unit).update()
        }
    }


    /**
     * Hands the producer scope to InitRoundSession and then closes the flow, so a collector
     * receives only what InitRoundSession sends before close and then completes.
     */
    fun initOnRound(
        normevelInfo: NormevelInfo,
        outCourseInfo: NormevelInfo.CourseInfo,
        unit: UserPreferences.Unit,
        slope: UserPreferences.UseSlope,
        mapType: UserPreferences.MapType,
        autoScoreCard: UserPreferences.UseAutoScoreCard,
    ): Flow<Boolean> = callbackFlow {
        //뷰모델 초기화
        InitRoundSession(
            this@RootViewModel,
            normevelInfo,
            outCourseInfo,
            unit,
            slope,
            mapType,
            autoScoreCard,
            this
        )
        // The round is set up once the out course is stored: the flow ends there.
        close()
    }

    fun setOutCourseToOnRound(outCourseInfo: NormevelInfo.CourseInfo): Flow<Boolean> = callbackFlow {
        //뷰모델 초기화
        courseTeeboxProducer(
            this@RootViewModel,
            outCourseInfo
        )

    }


    //in course 정보 세팅
    fun setInCourseToOnRound(inCourseInfo: NormevelInfo.CourseInfo): Flow<Boolean> = callbackFlow {
        roundStartFlow(
            this@RootViewModel,
            inCourseInfo
        )

    }


    /**
     * Values and completion of the returned flow are decided by roundInfoProducer, which receives
     * the producer scope.
     */
    fun deleteOnRound(): Flow<Boolean> =
        callbackFlow {
            roundInfoProducer(this@RootViewModel, this)
        }


    //로그인 예외만 처리
    private val exceptionHandler: CoroutineExceptionHandler = LoginExceptionHandler(this)


    /**
     * Runs on the IO coroutine of getGoogleCredential. A GoogleIdTokenCredential goes on to
     * signInGoogle; any other credential type is reported as AuthFailed.
     */
    val onCredentialResult: (GetCredentialResponse) -> Unit = { result ->
        Timber.d("Credential 수신 성공")
        val credential: Credential = result.credential
        if (credential is GoogleIdTokenCredential)
            signInGoogle(credential)
        else {
            Timber.d("void credential 수신")
            viewModelScope.launch {
                LoginErrorEmitter(this@RootViewModel, LoginException.AuthFailed).emit()
            }

        }
    }


    /**
     * Runs in a standalone IO scope, so clearing the view model does not cancel it. A
     * GetCredentialException, such as the user cancelling or having no matching account, and a
     * NullPointerException both become NO_CREDENTIAL. Any other LoginException goes to
     * exceptionHandler, and every other exception is logged there and reported as AuthFailed.
     */
    fun getGoogleCredential(activity: ComponentActivity) {
        // A new CoroutineScope makes this a root coroutine, which is the only place where a
        // CoroutineExceptionHandler takes effect; the coroutine is also not cancelled when the
        // view model is cleared.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            try {
                // Suspends while the system credential UI is shown over the given activity.
                val result = credentialManager.getCredential(
                    request = credentialRequest,
                    context = activity
                )
                onCredentialResult(result)
            } catch (e: GetCredentialException) {
                // The code reports a GetCredentialException, such as a cancelled picker or no
                // matching account, as AuthFailed, emitted from viewModelScope.
                viewModelScope.launch {

                    LoginErrorEmitter(this@RootViewModel, LoginException.AuthFailed).emit()
                }
            } catch (e: NullPointerException) {
                // A NullPointerException is reported the same way as AuthFailed.
                viewModelScope.launch {
                    LoginErrorEmitter(this@RootViewModel, LoginException.AuthFailed).emit()
                }
            }
        }
    }

    fun signInGoogle(credential: GoogleIdTokenCredential) {
        // Same pattern as getGoogleCredential: a root IO coroutine, so uncaught failures go to
        // exceptionHandler and become login errors.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            GoogleSignInCoroutine(credential, this@RootViewModel)
        }
    }

    fun signInFacebook(email: String, token: AccessToken) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            FacebookSignInCoroutine(email, token, this@RootViewModel)
        }
    }


    /**
     * Each callback starts its own root IO coroutine with exceptionHandler. Success continues
     * through facebookMeRequestLambda, cancel through CancelLoginRoutine, and error through
     * authFailureLambda, which receives that coroutine's scope.
     */
    val onFacebookResult: FacebookCallback<LoginResult> =
        object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Timber.d("페북 인증 성공")
                CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                    facebookMeRequestLambda(loginResult, this@RootViewModel)

                }
            }

            override fun onCancel() {
                Timber.d("페북 인증 취소")
                CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                    CancelLoginRoutine()
                }
            }

            override fun onError(error: FacebookException) {
                Timber.d("페북 인증 실패 : ${error.stackTrace}")
                CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                    authFailureLambda(this)
                }
            }
        }


    /**
     * Starts as null and stays null until assigned, so readers must handle null.
     */
    var deviceConnectionStatusMap: SnapshotStateMap<GBDevice, MutableState<ConnectionStatus>>? =
        null

    //ble service 시작.
    fun startBleService() {
        // onCleared stops the service this starts.
        GBDeviceManager.startBleService()
    }


    //region
    fun deleteAccount(): Flow<Boolean> =
        callbackFlow { AccountDeletionProducer(this, this@RootViewModel) }

    fun signOut() {
        //round 데이터 초기화
        CoroutineScope(Dispatchers.IO).launch {
            // The round reset is launched on IO and not awaited, so GBDataRepository.signOut runs
            // right away and may finish before the reset.
            ResetRoundDataAction(this@RootViewModel)()
        }
        GBDataRepository.signOut()
    }
    //endregion

    var recordSyncEnabled = false

    /**
     * Records sync while the app is in the foreground: recordSyncEnabled follows the lifecycle
     * this instance observes (RecordSyncLoop turns it on when it starts).
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Sync is allowed only between onStart and onStop of the observed lifecycle.
        recordSyncEnabled = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Once the lifecycle is stopped, recordSyncEnabled stays false until the next onStart.
        recordSyncEnabled = false
    }

    /**
     * The server sync is always requested. The local flow gets a new value only when both
     * arguments are non-null: for example, passing a path and a UserInfo emits a copy whose
     * profileFullUrl is that path, while a null path emits nothing.
     */
    fun changeUserInfo(profileImagePath: String?, userInfo: UserInfo?) {
        //회원정보 동기화
        GBDataRepository.syncProfileToServer(context, profileImagePath, userInfo)


        //회원정보 변경에 의한 읽기전용 데이터 stateflow 이벤트
        if (profileImagePath != null && userInfo != null) {
            val copied = userInfo.copy()
            copied.profileFullUrl = profileImagePath
            userInfoFlow.tryEmit(copied)
        }


    }

    /**
     * Writes null and then the previous value back, so observers of userInfo see two writes while
     * the end value stays the same.
     */
    fun refreshUserInfo() {
        val value = this.userInfo.value
        this.userInfo.value = null
        this.userInfo.value = value
    }

    /**
     * Runs outside viewModelScope; failures reach the UI through exceptionHandler.
     */
    fun signInEmail(email: String, password: String) {
        // The coroutine is a root on IO, so it keeps running if the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            signInWithEmail(email, password, this@RootViewModel)
        }
    }

    /**
     * Runs outside viewModelScope; failures reach the UI through exceptionHandler.
     */
    fun signUpEmail(email: String, password: String) {
        // Same pattern as signInEmail: failures reach exceptionHandler and become login errors.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            EmailSignUpCoroutine(email, password)
        }
    }

}
