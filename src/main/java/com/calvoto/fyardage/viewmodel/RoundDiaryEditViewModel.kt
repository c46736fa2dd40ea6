/*
 * Holds the round record for score diary editing, and loadRecord sets it from GBDataRepository
 * only when a record comes back. saveDiary gives ParallelLoadTask, on the IO dispatcher, empty
 * holders for the per-photo results and the record response. It keeps the new record only when
 * every photo result is true and the response is non-null, and exceptions come back as a failed
 * Result.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.coroutines.ParallelLoadTask

/**
 * 스코어 다이어리 수정 화면을 위한 ViewModel
 */
@SuppressLint("StaticFieldLeak")
class RoundDiaryEditViewModel(context: Context) : ViewModel() {

    /** 서버로부터 조회된 라운드 정보 */
    val record = mutableStateOf<Record?>(null)

    /**
     * 라운드 상세 정보 로드
     */
    suspend fun loadRecord(
        roundSeq: Long,
    ) {
        GBDataRepository.getRecord(roundSeq)?.let { record: Record ->
            this@RoundDiaryEditViewModel.record.value = record
        }
    }

    suspend fun saveDiary(
        record: Record,
        addPhotoFileList: List<File?>,
        holePhotoSeqList: List<Long>,
    ): Result<Boolean> {
        return runCatching {
            val recordDeferredList = mutableListOf<Deferred<Boolean?>>()
            val responseDeferred = Ref.ObjectRef<Deferred<Record?>?>()
            // withContext returns only after every coroutine started in the scope passed to the
            // task has finished.
            withContext(Dispatchers.IO) {
                ParallelLoadTask(
                    files = addPhotoFileList,
                    numbers = holePhotoSeqList,
                    deferredHolder = responseDeferred,
                    deferreds = recordDeferredList,
                    record = record,
                ).invoke(this)
            }

            // 사진 작업 중 하나라도 false 를 반환하면 실패로 처리
            val saveResponseList = recordDeferredList.awaitAll()
            // Results [true, null] give false without awaiting the record, while [true, true] or
            // no photo jobs go on to it.
            saveResponseList.takeIf { list -> list.any { it == false || it == null } }
                ?.let { return@let false } ?: run {
                // If the task never set the holder, !! throws and the error becomes a failed
                // Result.
                val response = responseDeferred.element!!.await()
                response?.let { this@RoundDiaryEditViewModel.record.value = it }
                return@run response != null
            }
        }
    }
}
