/*
 * Holds the Compose state for the course screens: nearby, downloaded, regional and search course
 * lists, country data, GPS status and an error-message flow. Init launches coroutines that receive
 * this view model, then checks location, which starts a nearby-course load only when location is
 * on. The regional and search lists are emptied before each new load. Before a map download,
 * getNormevelInfo finds the course in every list, marks each match Waiting and passes all four
 * states, any of them null, to downloadNormevel.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CollectNormevelInfoListAction
import app.coroutines.countriesLoader
import app.coroutines.CourseDownloadReset
import app.coroutines.errorMessageEmitter
import app.coroutines.nearbyCoursesLoader
import app.coroutines.RegionalCoursesLoader
import app.coroutines.searchCoursesAction
import app.coroutines.downloadNormevel
import app.coroutines.NormevelMapDownloader
import com.calvoto.fyardage.App
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class MainCoursesViewModel(val context: Context) : ViewModel() {

    /**
     * Lazy, so the system service is first fetched by checkGpsState, which init calls.
     */
    private val locationManagerLazy = lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * Starts null and is never filled from this class; checkGpsState launches nearbyCoursesLoader
     * only when location is enabled.
     */
    val nearbyCourses = mutableStateOf<List<GolfCourseItem>?>(null)
    val countries = mutableStateOf<List<Country>?>(null)
    val currentCountry = mutableStateOf<Country?>(null)
    val isGpsEnabled = mutableStateOf(false)
    val downloadCourses = mutableStateListOf<GolfCourseItem>()
    val regionalCourses = mutableStateListOf<GolfCourseItem>()
    val searchCourses = mutableStateListOf<GolfCourseItem>()
    /**
     * With no replay, a message emitted while nobody collects is not delivered to later
     * collectors; when 30 messages wait on a slow collector, the oldest is dropped and emit never
     * suspends.
     */
    val errorMessageFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 30,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Read once from the default locale, for example "KR" for a Korean locale; the log line in
     * init is its first read.
     */
    val currentCountryCode: String by lazy { Locale.getDefault().country }

    init {
        viewModelScope.launch { CollectNormevelInfoListAction(this@MainCoursesViewModel)() }
        checkGpsState()
        Timber.d("currentCountryCode $currentCountryCode")
        viewModelScope.launch { countriesLoader(this@MainCoursesViewModel) }
    }

    /**
     * Can be called again to refresh; on API 28 and later any enabled location counts, below that
     * only the GPS provider, and every call that finds it on launches another nearby load.
     */
    fun checkGpsState(){
        isGpsEnabled.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManagerLazy.value.isLocationEnabled
        } else {
            locationManagerLazy.value.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        if (isGpsEnabled.value) viewModelScope.launch { nearbyCoursesLoader(this@MainCoursesViewModel) }
    }

    //지역별 골프장 조회, 국가 바뀌면 clear해야함
    fun getRegionalCourses(countryCode: String, stateCode: String? = null) {
        // Emptied synchronously before the loader starts, so the list shows no earlier results
        // even if the new load fails.
        regionalCourses.clear()
        viewModelScope.launch { RegionalCoursesLoader(this@MainCoursesViewModel, stateCode, countryCode).load() }
    }

    //검색 골프장 조회, 키워드 바뀌면 clear해야함
    fun getSearchCourses(keyword: String) {
        searchCourses.clear()
        viewModelScope.launch { searchCoursesAction(keyword, this@MainCoursesViewModel) }
    }

    /**
     * Delegates straight to the app-wide download manager; no state in this view model changes
     * here.
     */
    fun cancelMapDownload(telraDexSeq: Long) {
        App.mapDownloadManager.cancelMapDownload(telraDexSeq)
    }

    fun clearRegionalCourses() = regionalCourses.clear()

    fun clearSearchCourses() = searchCourses.clear()

    //맵 정보 삭제
    fun deleteNormevelInfo(telraDexSeq: Long) {
        viewModelScope.launch { CourseDownloadReset(telraDexSeq, this@MainCoursesViewModel).reset() }
    }

    //맵 데이터 가져오기
    fun getNormevelInfo(telraDexSeq: Long, normevelModifyDate: Long? = null) {
        // When downloads are unavailable an error is emitted and the method returns before any
        // course state changes.
        if (!App.isMapDownloadAvailable()) {
            viewModelScope.launch { errorMessageEmitter(this@MainCoursesViewModel) }
            return
        }

        // A course may sit in several lists at once; each lookup takes the first item with a
        // matching telraDexSeq, and nearbyState is null while nearbyCourses is null.
        val nearbyState = nearbyCourses.value?.find { it.telraDexSeq == telraDexSeq }?.state
        val downloadState = downloadCourses.find { it.telraDexSeq == telraDexSeq }?.state
        val regionalState = regionalCourses.find { it.telraDexSeq == telraDexSeq }?.state
        val searchState = searchCourses.find { it.telraDexSeq == telraDexSeq }?.state

        // Set before the coroutine starts so every list showing the course reads Waiting at once.
        nearbyState?.value = CourseDownloadState.Waiting
        downloadState?.value = CourseDownloadState.Waiting
        regionalState?.value = CourseDownloadState.Waiting
        searchState?.value = CourseDownloadState.Waiting

        viewModelScope.launch {
            downloadNormevel(telraDexSeq, normevelModifyDate, this@MainCoursesViewModel, nearbyState, downloadState, regionalState, searchState)
        }
    }

    //맵 데이터 다운로드 요청
    fun requestMapDownload(normevelInfo: NormevelInfo) {
        viewModelScope.launch { NormevelMapDownloader(normevelInfo) }
    }
}
