package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CreateRecordProducer
import coroutines.DeleteRecordProducer
import app.coroutines.LoadScoringModeAction
import app.coroutines.LoadNormevelInfo
import app.coroutines.ObserveEditRoundScore
import app.coroutines.RecordSyncProducer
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
class ManualScorecardViewModel(private val context: Context) : ViewModel() {

    /**
     * Every call launches its own load; if calls overlap, whichever finishes last sets
     * normevelInfo.
     */
    val normevelInfo = mutableStateOf<NormevelInfo?>(null)

    private val pendingCourseInfoState = mutableStateOf<Any?>(null)

    val roundInfo = mutableStateOf<RoundInfo?>(null)

    val scoreCacheList = mutableStateListOf<RoundScoreInfo>()

    val scoringMode = mutableStateOf<UserPreferences.ScoringMode>(UserPreferences.ScoringMode.Detail)

    init {
        // ScoringMode 로드
        viewModelScope.launch {
            LoadScoringModeAction().load(context)
        }

        // 점수 캐시 데이터 수집
        viewModelScope.launch {
            // Each emission replaces the whole list (clear, then addAll), and a null emission
            // leaves it empty.
            ObserveEditRoundScore.observeEditRoundScore().collect { itemList ->
                scoreCacheList.clear()
                scoreCacheList.addAll(itemList ?: emptyList())
            }
        }
    }

    fun getNormevelInfo(telraDexSeq: Long) {
        viewModelScope.launch {
            normevelInfo.value = LoadNormevelInfo().loadNormevelInfo(telraDexSeq)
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
        // The flow is cold, so the producer runs only when collected and emits its Boolean results
        // through this ProducerScope.
        CreateRecordProducer()
            .addRecord(
                producerScope = this,
                context = context,
                telraDexInfo = normevelInfo,
                outCourseInfo = outCourseInfo,
                inCourseInfo = inCourseInfo,
                roundDateTime = roundDate,
            )
    }

    /**
     * 현재 라운드 삭제
     */
    fun deleteRecord(): Flow<Boolean> = callbackFlow {
        // This runs again on every collection, so collecting twice issues two deletes.
        DeleteRecordProducer()
            .deleteRecord(this, context)
    }

    /**
     * 라운드 서버 동기화
     */
    fun syncRecord(): Flow<Boolean> = callbackFlow {
        // Same pattern: the upload starts only when the flow is collected.
        RecordSyncProducer()
            .upload(this)
    }
}
