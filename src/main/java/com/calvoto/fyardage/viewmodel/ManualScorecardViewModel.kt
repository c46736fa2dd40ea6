/*
 * Holds Compose state for manual score entry: course info, a pending record, round info, cached
 * round scores and the scoring mode. Helper coroutines are given this view model so they can fill
 * that state. init starts the scoring-mode load and the score observer in viewModelScope, and
 * getNormevelInfo launches a course load when it is called. Saving, deleting and syncing a round
 * each return a cold Boolean flow whose producer gets the flow's ProducerScope and this view
 * model, so nothing runs until the flow is collected.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.createRecordProducer
import app.coroutines.deletePendingRecordProducer
import app.coroutines.loadScoringModeAction
import app.coroutines.LoadNormevelInfo
import app.coroutines.ObserveEditRoundScore
import app.coroutines.RecordSyncProducer
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * 수기 스코어 입력 화면을 위한 ViewModel
 */
@SuppressLint("StaticFieldLeak")
class ManualScorecardViewModel(val context: Context) : ViewModel() {

    /**
     * Every call launches its own load; if calls overlap, whichever finishes last sets
     * normevelInfo.
     */
    val normevelInfo = mutableStateOf<NormevelInfo?>(null)

    val pendingCourseInfoState = mutableStateOf<Record?>(null)

    val roundInfo = mutableStateOf<RoundInfo?>(null)

    val scoreCacheList = mutableStateListOf<RoundScoreInfo>()

    /**
     * Screens see Detail until a different mode is written here.
     */
    val scoringMode = mutableStateOf<UserPreferences.ScoringMode>(UserPreferences.ScoringMode.Detail)

    /**
     * The two launches are independent and may finish in any order, and both are cancelled when
     * the view model is cleared.
     */
    init {
        // ScoringMode 로드
        viewModelScope.launch {
            loadScoringModeAction(this@ManualScorecardViewModel)
        }

        // 점수 캐시 데이터 수집
        viewModelScope.launch {
            // Each emission of the edited scores replaces the list's contents.
            ObserveEditRoundScore(this@ManualScorecardViewModel).observe()
        }
    }

    /**
     * Returns at once, while the load runs in viewModelScope and is cancelled if the view model is
     * cleared.
     */
    fun getNormevelInfo(telraDexSeq: Long) {
        viewModelScope.launch {
            LoadNormevelInfo(telraDexSeq, this@ManualScorecardViewModel)
        }
    }

    /**
     * 라운드 저장
     */
    fun addRecord(
        normevelInfo: NormevelInfo,
        outCourseInfo: NormevelInfo.CourseInfo,
        inCourseInfo: NormevelInfo.CourseInfo?,
        roundDate: Long,
    ): Flow<Boolean> = callbackFlow {
        // Each collection starts a new save; inCourseInfo, which may be null, is passed as
        // startCourse and outCourseInfo as endCourse.
        createRecordProducer(
            scope = this,
            normevelInfo = normevelInfo,
            startCourse = inCourseInfo,
            endCourse = outCourseInfo,
            roundDate = roundDate,
            viewModel = this@ManualScorecardViewModel,
        )
    }

    /**
     * 현재 라운드 삭제
     */
    fun deleteRecord(): Flow<Boolean> = callbackFlow {
        // Collecting this flow twice runs the delete twice.
        deletePendingRecordProducer(this, this@ManualScorecardViewModel)
    }

    /**
     * 라운드 서버 동기화
     */
    fun syncRecord(): Flow<Boolean> = callbackFlow {
        // The producer is built with this view model and then invoked with the flow's scope.
        RecordSyncProducer(this@ManualScorecardViewModel)(this)
    }
}
