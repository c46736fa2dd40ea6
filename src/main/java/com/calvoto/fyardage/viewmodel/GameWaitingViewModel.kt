package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.ClearRoundShotData
import app.coroutines.CreateRoundInfo
import app.coroutines.LoadRoundPreferences
import app.coroutines.NearestClubCollector
import app.coroutines.RoundPreferencesUpdater
import app.coroutines.RoundScoreDataDefaults
import app.coroutines.defaultRoundHealthInfo
import app.coroutines.locationUpdateRequest
import app.coroutines.normevelSearchLoader
import app.coroutines.produceNearbyClubs
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundHealthInfo
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.datastore.onRoundScoreData
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon

/**
 * Before a round: the round settings (from the user's preferences), the club (given, or the
 * nearest one) with its course data, and the course the player stands at (found from the teebox
 * he is on, or chosen).
 */
@SuppressLint("StaticFieldLeak", "MissingPermission")
class GameWaitingViewModel(val context: Context) : ViewModel() {
    /** 라운드 설정 불러오기 완료 상태 **/
    val isLoaded = mutableStateOf(false)
    /** 라운드 시작 시 완료 상태 **/
    val isStartRound = mutableStateOf(false)

    val roundUnit = mutableStateOf(UserPreferences.Unit.Meter)
    val roundScoringMode = mutableStateOf(UserPreferences.ScoringMode.Detail)
    val roundSlope = mutableStateOf(UserPreferences.UseSlope.On)
    val roundMapType = mutableStateOf(UserPreferences.MapType.Dual)
    val roundAutoScoreCard = mutableStateOf(UserPreferences.UseAutoScoreCard.On)
    val roundIpView = mutableStateOf(UserPreferences.UseIpView.On)

    /** 검색된 골프장의 코스 데이터 **/
    val searchedNormevelInfo = mutableStateOf<NormevelInfo?>(null)
    /** 현재 위치로 찾은 코스 **/
    val searchedCourse = mutableStateOf<NormevelInfo.CourseInfo?>(null)
    /** 시작할 코스 (찾은 코스 또는 선택한 코스) **/
    val selectedCourseInfo = mutableStateOf<NormevelInfo.CourseInfo?>(null)

    /** 주변 골프장 목록과 그 코스 데이터 **/
    val nearbyClubs = mutableStateListOf<GolfCourseItem>()
    val nearbyNormevelInfoList = mutableStateOf<List<NormevelInfo>?>(null)
    /** The nearby club whose course data are loaded. */
    val selectedClub: GolfCourseItem?
        get() = nearbyClubs.firstOrNull { it.telraDexSeq == searchedNormevelInfo.value?.telradexSeq }

    private var normevelInfoJob: Job? = null
    private var clubSearchJob: Job? = null

    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val fusedLocationProviderClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /** 가장 최신의 GPS 좌표 값 */
    val lastLocation = AtomicReference<Location?>(null)
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { lastLocation.set(it) }
        }
    }

    init {
        viewModelScope.launch { LoadRoundPreferences(this@GameWaitingViewModel)() }
        viewModelScope.launch { runCatching { locationUpdateRequest() } }
    }

    /** 골프장 번호로 코스 데이터 요청 (저장된 데이터가 그 날짜보다 새로우면 그것을 씁니다) */
    fun getNormevelInfo(telraDexSeq: Long, normevelModifyDate: Long? = null) {
        searchedCourse.value = null
        normevelInfoJob?.cancel()
        normevelInfoJob = viewModelScope.launch(Dispatchers.IO) { normevelSearchLoader(telraDexSeq, normevelModifyDate) }
    }

    /** The club given to the screen, or else the nearest club around the player. */
    suspend fun loadNormevelInfo(telraDexSeq: Long?) {
        if (telraDexSeq != null) {
            withContext(Dispatchers.IO) { normevelSearchLoader(telraDexSeq, null) }
        } else {
            searchClub()
        }
    }

    /**
     * Asks for the clubs around the player until there are some; their course data fill the club
     * list, and the nearest one within 3 km is loaded.
     */
    fun searchClub() {
        clubSearchJob?.cancel()
        clubSearchJob = viewModelScope.launch {
            callbackFlow { produceNearbyClubs(this@GameWaitingViewModel) }.collect { clubs ->
                nearbyNormevelInfoList.value = clubs.mapNotNull { club ->
                    club.telraDexSeq?.let { GBDataRepository.getNormevelInfo(it, club.normevelModifyDate).getOrNull() }
                }
                NearestClubCollector(this@GameWaitingViewModel).emit(clubs)
            }
        }
    }

    /**
     * Waits (checking once a second) until the player stands at a teebox of the searched club
     * (20 m around it counts); that course is the one he starts on.
     */
    suspend fun searchCurrentCourse() {
        while (searchedCourse.value == null) {
            val normevelInfo = searchedNormevelInfo.value
            val latLng = lastLocation.get()?.let { LatLng(it.latitude, it.longitude) }
            if (normevelInfo != null && latLng != null) {
                normevelInfo.courseList.firstOrNull { course ->
                    course.holeList.any { hole ->
                        hole.teeboxList.any { teebox ->
                            teebox.size > 2 && AdvPolygon(teebox.map { LatLng(it.latitude, it.longitude) })
                                .getExpandedAdvPolygon(20.0).contains(latLng)
                        }
                    }
                }?.let { searchedCourse.value = it }
            }
            if (searchedCourse.value == null) delay(1000L)
        }
    }

    /** The course found where the player stands becomes the course to start. */
    fun checkLocation() {
        viewModelScope.launch {
            searchCurrentCourse()
            if (selectedCourseInfo.value == null) selectedCourseInfo.value = searchedCourse.value
        }
    }

    fun updateUnit(unit: UserPreferences.Unit) {
        roundUnit.value = unit
    }

    fun updateSlope(useSlope: UserPreferences.UseSlope) {
        roundSlope.value = useSlope
    }

    fun updateMapType(mapType: UserPreferences.MapType) {
        roundMapType.value = mapType
    }

    fun updateAutoScoreCard(useAutoScoreCard: UserPreferences.UseAutoScoreCard) {
        roundAutoScoreCard.value = useAutoScoreCard
    }

    /** 라운드 설정 저장 */
    suspend fun saveRoundSettings() {
        context.onRoundPreferences.updateData { RoundPreferencesUpdater(this).update(it) }
    }

    /**
     * The round's settings are saved, and the on-round stores start a new round at the club, on
     * the chosen course as its out course, with no shots, scores or walked distance.
     */
    suspend fun prepareGame(normevelInfo: NormevelInfo, courseInfo: NormevelInfo.CourseInfo, telraDexSeq: Long?) {
        saveRoundSettings()
        context.onRoundShotData.updateData { ClearRoundShotData().clear() }
        context.onRoundScoreData.updateData { RoundScoreDataDefaults()(it) }
        context.onRoundHealthInfo.updateData { defaultRoundHealthInfo() }
        context.onRoundInfo.updateData {
            CreateRoundInfo(normevelInfo).create().copy(
                telraDexSeq = telraDexSeq ?: normevelInfo.telradexSeq,
                outCourseSeq = courseInfo.golfcourseSeq,
                outCourseNameEng = courseInfo.courseNameEng,
                outCourseNameLocal = courseInfo.courseNameLocal,
                outCourseHoleCnt = courseInfo.holeCnt,
            )
        }
    }

    fun startRound() {
        isStartRound.value = true
    }

    override fun onCleared() {
        super.onCleared()
        normevelInfoJob?.cancel()
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        executor.shutdown()
    }
}
