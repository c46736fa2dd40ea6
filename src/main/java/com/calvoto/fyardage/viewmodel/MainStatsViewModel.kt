/*
 * Loads stats for the latest N records, with statsCount starting at 5 and init loading with it.
 * Each setRecentGameCount call cancels an unfinished earlier load, then keeps the new Job;
 * statsCount itself is not updated there.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.RecentRecordsStatsLoader
import com.calvoto.fyardage.support.stats.MultiRecordStats
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class MainStatsViewModel(context: Context) : ViewModel() {

    private var recentGameJob: Job? = null
    val multiRecordStats = mutableStateOf<MultiRecordStats?>(null)

    val statsCount = mutableStateOf(5)

    init {
        setRecentGameCount(statsCount.value)
    }

    fun setRecentGameCount(count: Int){
        // Skips cancel only when there is no job or it is already cancelled; cancelling a
        // completed job has no effect.
        if (recentGameJob != null && recentGameJob?.isCancelled != true){
            recentGameJob?.cancel()
        }
        recentGameJob = viewModelScope.launch { RecentRecordsStatsLoader(count, this@MainStatsViewModel) }
    }
}
