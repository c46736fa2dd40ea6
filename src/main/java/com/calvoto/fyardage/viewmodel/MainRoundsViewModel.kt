/*
 * Holds round-record search results, their stats, the selectable years and the completion filter.
 * searchRecords cancels the previous search job before launching RecordListCollector with the new
 * filters. deleteRecord returns a cold callbackFlow, so nothing is deleted until it is collected,
 * and each collection builds a new RecordDeleteProducer.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.RecordDeleteProducer
import app.coroutines.RecordListCollector
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class MainRoundsViewModel(context: Context): ViewModel() {
    private var searchJob: Job? = null
    val searchRecords = mutableStateListOf<Record>()
    val searchRecordsStats = mutableStateOf<MultiRecordStats?>(null)
    val yearRange = mutableStateListOf<Int>()
    val isAllRoundCompleted = mutableStateOf(false)

    init {
        // The list runs newest first from the current year down to this one, so three years after
        // it gives four entries; a clock set before it gives an empty list.
        val startAppYear = 2018
        //현재년부터 최초년까지 리스트 생성
        yearRange.addAll(LocalDate.now().year.downTo(startAppYear))
    }

    fun deleteRecord(record: Record): Flow<Boolean>{
        return callbackFlow { with(RecordDeleteProducer(this@MainRoundsViewModel, record)) { deleteAndSend() } }
    }

    fun searchRecords(year: Int? = null, serviceTypes: List<Int>? = null, isAllRoundCompleted: Boolean = false){
        // Stored before the job launches, so the state shows the requested filter while loading.
        this.isAllRoundCompleted.value = isAllRoundCompleted
        // Cancelling is cooperative; the old collector stops at its next suspension point.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { RecordListCollector(this, this@MainRoundsViewModel, year, serviceTypes, isAllRoundCompleted) }
    }
}
