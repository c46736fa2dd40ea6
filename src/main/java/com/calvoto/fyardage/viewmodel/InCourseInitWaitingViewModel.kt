package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

import app.coroutines.courseSearchLoop
import app.coroutines.LoadInCourseRoundPreferences
import app.coroutines.RequestLocationUpdates
import app.coroutines.InCourseRoundPreferencesUpdater
import app.coroutines.SearchNormevelLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Context lives as long as this ViewModel; location calls assume permission is already
 * granted.
 */
@SuppressLint("MissingPermission", "StaticFieldLeak")
class InCourseInitWaitingViewModel(
    @field:SuppressLint("StaticFieldLeak") val context: Context
) : ViewModel() {

    /**
     * Holds only the latest normevel request, so onCleared can cancel it.
     */
    private var normevelInfoJob: Job? = null

    /** 라운드 설정 불러오기 완료 상태 **/
    val isLoaded = mutableStateOf(false) // 로드 성공
    /** 라운드 시작 시 완료 상태 **/
    val isStartRound = mutableStateOf(false) // 라운드 시작

    /** 라운드 중 거리 단위 상태 (야드/미터) **/
    val roundUnit = mutableStateOf(UserPreferences.Unit.Meter)
    /** 라운드 중 점수 입력 유형 상태 (간략/상세) **/
    val roundScoringMode = mutableStateOf(UserPreferences.ScoringMode.Detail)
    /** 라운드 중 경사 사용 여부 상태 (사용/미사용) **/
    val roundSlope = mutableStateOf(UserPreferences.UseSlope.On)
    /** 라운드 중 홀 지도 종류 상태 (사진/그래픽/둘 다) **/
    val roundMapType = mutableStateOf(UserPreferences.MapType.Dual)
    /** 라운드 중 수신 기기 자동 스코어 카드 사용 여부 (사용/미사용) **/
    val roundAutoScoreCard = mutableStateOf(UserPreferences.UseAutoScoreCard.On)
    /** 라운드 중 수신 고정 뷰 사용 여부 (사용/미사용) **/
    val roundIpView = mutableStateOf(UserPreferences.UseIpView.On)

    /** 검색된 코스 데이터 **/
    val searchedNormevelInfo = mutableStateOf<NormevelInfo?>(value = null)

    /** 현재 코스 데이터 **/
    val searchedCourse = mutableStateOf<NormevelInfo.CourseInfo?>(value = null)

    /**
     * 주변 골프장 목록
     */
    val nearbyCourses = mutableStateListOf<GolfCourseItem>()

    /**
     * 위치 제공 클라이언트
     */
    val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        // Created on first use, not when the ViewModel is built.
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * 골프장 번호로 코스 데이터 요청
     */
    fun getNormevelInfo(telraDexSeq: Long) {
        /** 코스 데이터 상태 초기화 **/
        searchedNormevelInfo.value = null
        // Cleared first so the previous club's data isn't shown while the new request runs.
        searchedCourse.value = null

        // This runs outside viewModelScope, so it is cancelled by hand in onCleared.
        normevelInfoJob?.cancel()
        normevelInfoJob = CoroutineScope(Dispatchers.IO).launch {
            SearchNormevelLoader(telraDexSeq)
        }
    }

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * 가장 최신의 GPS 좌표 값
     */
    val lastLocation = AtomicReference<Location?>(null)

    @SuppressLint("MissingPermission")
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result with no location keeps the previous value.
            locationResult.lastLocation?.let { location: Location ->
                lastLocation.set(location)
            }
        }
    }

    /** 라운드 설정 불러오기 */
    init {
        viewModelScope.launch {
            LoadInCourseRoundPreferences(this@InCourseInitWaitingViewModel)
        }
    }

    /**
     * Initializers run in source order, so lastLocation, locationCallback and the init block are
     * ready before updates start.
     */
    private val nearbyCoursesJob: Job = CoroutineScope(Dispatchers.IO).launch {
        RequestLocationUpdates(this@InCourseInitWaitingViewModel)
    }

    /**
     * 선택한 코스 데이터로 현재 코스 검색
     */
    fun searchCurrentCourseByNormevelInfo(normevelInfo: NormevelInfo) {
        // Set before the loop starts so it searches with the chosen data.
        searchedNormevelInfo.value = normevelInfo

        viewModelScope.launch {
            courseSearchLoop(this@InCourseInitWaitingViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both jobs run outside viewModelScope and would otherwise outlive this ViewModel.
        if (!nearbyCoursesJob.isCancelled) nearbyCoursesJob.cancel()
        normevelInfoJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
            }
        }
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        executor.shutdown()
    }

    /** 라운드 설정 저장 */
    suspend fun saveRoundSettings() {
        // DataStore runs this transform atomically and saves the returned preferences.
        context.onRoundPreferences.updateData { pref ->
            pref.InCourseRoundPreferencesUpdater(this@InCourseInitWaitingViewModel)
        }
    }

    fun startRound() {
        isStartRound.value = true
    }
}
