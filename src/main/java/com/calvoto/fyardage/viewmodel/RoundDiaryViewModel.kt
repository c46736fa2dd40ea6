/*
 * Keeps round diary records in a Compose state list and deletes a round's diary. The constructor
 * starts collecting the repository's record list flow through MultiCaseCollector.
 * deleteRecordDiary deletes hole 1 photos concurrently, syncs the record with its diary cleared,
 * and drops it from the list only when the sync succeeds.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DeleteHolePhotoJob
import app.backpress.MultiCaseCollector
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class RoundDiaryViewModel(context: Context): ViewModel() {
    val roundDiaryRecords: SnapshotStateList<Record> = mutableStateListOf()

    init {
        viewModelScope.launch {
            // When recordListFlow is null, nothing is collected and the list stays as it is.
            GBDataRepository.recordListFlow?.collect(MultiCaseCollector(this@RoundDiaryViewModel, 12))
        }
    }

    suspend fun deleteRecordDiary(record: Record): Result<Boolean> = kotlin.runCatching {
        // Only the first course is checked; a record with no courses returns success(false).
        val targetCourse = record.roundCourseList.getOrNull(0) ?: return Result.success(false)
        // Photos are taken from hole 1 only. If hole 1 is missing, the result is success(false).
        val targetHole = targetCourse.roundHoleList.firstOrNull { hole -> hole.holeNo == 1 } ?: return Result.success(false)
        // A photo deletion that reports true stops the diary from being cleared
        if (targetHole.scorePhotoList.map { photo -> viewModelScope.async { DeleteHolePhotoJob(photo).invokeSuspend() } }.awaitAll().any { res -> res == true }) {
            return Result.success(false)
        }

        // The second argument is true only when serviceNo is 0. A failed sync or removal is turned
        // into false.
        val res = GBDataRepository.syncRecord(record.setRoundDiary(null, listOf()), record.serviceNo == 0).mapCatching {
            roundDiaryRecords.removeIf { it.roundSeq == record.roundSeq }
            true
        }.recoverCatching { false }.getOrNull() == true

        // runCatching wraps this as success, so a sync failure still returns success(false), not a
        // failure result.
        res
    }
}
