package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.coroutines.PhotoScoreSaver
import app.coroutines.SearchPlayerJob
import app.coroutines.temporaryPartnerCreator
import app.coroutines.normevelInfoLoader
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mibeto.ui.lambdas.SaveResponseObserver
import mibeto.ui.lambdas.MibeToActionLambda
import mibeto.ui.lambdas.PartnerCountObserver

/**
 * 이미지 스코어 입력 화면을 위한 ViewModel
 */
@SuppressLint("StaticFieldLeak")
class MibeToViewModel(context: Context) : ViewModel() {

    companion object {
        /**
         * Used as the search page size through holeCount.
         */
        private const val HOLE_COUNT = 30
    }

    /**
     * 선택된 골프클럽의 야디지 정보
     */
    val normevelInfo = mutableStateOf<NormevelInfo?>(null)

    /**
     * 선택된 동반자 리스트
     */
    val partnerPlayerList = mutableStateListOf<RoundPartner>()

    val currentPlayerViewCount = MutableStateFlow(0)

    /**
     * 저장 응답 상태
     */
    val saveResponse = mutableStateOf<Boolean?>(null)

    /**
     * 검색 페이지 크기
     */
    val holeCount = HOLE_COUNT

    /**
     * 동반자 검색 결과 리스트
     */
    val searchPlayerList = mutableStateListOf<Player>()

    /**
     * 로딩 상태
     */
    val isLoading = mutableStateOf(false)

    /**
     * 날짜, 시간 선택용
     */
    val inputDateTime = mutableStateOf(OffsetDateTime.now())

    /**
     * 검색 시작 위치 (holeCount * searchOffset)
     */
    var totalScore = 0

    /**
     * 검색 키워드 문자열
     */
    var searchKeyword = ""

    /**
     * 검색 페이지 인덱스
     */
    var searchOffset = 0

    /**
     * 검색 내역에 대해 더 이상 로드할 페이지가 없는 상태
     */
    var searchComplete = false

    /**
     * 검색 Job
     */
    private var searchJob: Job? = null


    /**
     * 야디지 정보 로드
     */
    fun getNormevelInfo(telraDexSeq: Long) {
        viewModelScope.launch {
            normevelInfoLoader(telraDexSeq)
        }
    }

    fun startSearch() {
        // Once the last page has been reached, further calls return without setting isLoading.
        if (searchComplete) return

        isLoading.value = true
        // totalScore holds the search start position: page size times page index, e.g. 30 * 2 =
        // 60.
        totalScore = holeCount * searchOffset

        searchJob = viewModelScope.launch {
            SearchPlayerJob(this@MibeToViewModel).invokeSuspend()
        }
    }

    fun searchPlayer(keyword: String) {
        // A blank keyword leaves the current results and paging state untouched.
        if (keyword.isBlank()) return

        // The running search is cancelled before the paging state is reset, so a new keyword
        // starts at offset zero with an empty list.
        searchJob?.cancel()
        searchJob = null
        searchOffset = 0
        searchKeyword = keyword
        searchComplete = false
        searchPlayerList.clear()

        startSearch()
    }

    fun clearSearchResult() {
        searchJob?.cancel()
        searchJob = null
        searchOffset = 0
        searchKeyword = ""
        searchComplete = false
        searchPlayerList.clear()
    }

    /**
     * 임시 동반자 추가
     */
    fun createTemporaryPlayer() {
        viewModelScope.launch {
            temporaryPartnerCreator()
        }
    }

    /**
     * 스코어 이미지 저장
     */
    fun requestPhotoScore(
        image1: File,
        image2: File?,
        photoScoreInfo: PhotoScore,
    ) {
        // Reset to null before saving, so a repeated request starts from an undecided state.
        saveResponse.value = null
        viewModelScope.launch {
            saveResponse.value = PhotoScoreSaver()
                .invoke(
                    firstImage = image1,
                    secondImage = image2,
                    photoScoreInfo = photoScoreInfo,
                )
        }
    }

    /**
     * A course chosen on the course list comes back under "TelraDexSeq" on the current entry; it is
     * loaded once and the key cleared.
     */
    fun updateClubInfoToFaultTolerance(navController: NavHostController) {
        val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
        handle.get<Long>("TelraDexSeq")?.let {
            getNormevelInfo(it)
            handle["TelraDexSeq"] = null
        }
    }

    fun onNormevelSelected(telraDexSeq: Long) = getNormevelInfo(telraDexSeq)

    fun onDateChanged(dateTime: OffsetDateTime) = MibeToActionLambda(this, 0)(dateTime)

    /** Each save result ends the loading, toasts, and on success leaves the screen. */
    suspend fun onSaveResponse(rootViewModel: RootViewModel, navController: NavHostController) =
        SaveResponseObserver(this, rootViewModel, navController)()

    suspend fun onPartnerListChanged(rootViewModel: RootViewModel) = PartnerCountObserver(this, rootViewModel)()

    /** A missing score (no course or photo) saves nothing. */
    fun saveScorecard(rootViewModel: RootViewModel, scorecardFile: File, photoFile: File?, photoScore: PhotoScore?) {
        photoScore ?: return
        rootViewModel.isLoading.value = true
        requestPhotoScore(scorecardFile, photoFile, photoScore)
    }
}
