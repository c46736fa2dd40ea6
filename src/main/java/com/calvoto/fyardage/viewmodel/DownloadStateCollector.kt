/*
 * Collects course download states: a finished download starts GDS loading and course setup side by
 * side, and a failure reports DOWNLOAD_ERROR and closes the channel. emit forwards each state to
 * collectDownloadState. Other states are ignored.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

import app.coroutines.LoadCoursesForRecord
import app.coroutines.loadGdsFlow

import timber.log.Timber

/**
 * 파일 다운로드 상태 변경에 대한 콜렉터
 */
class DownloadStateCollector(
    private val normevelInfo: NormevelInfo,
    private val channel: ProducerScope<PritaNixViewModel.LoadRecordStatus>,
    private val pritaNixViewModel: PritaNixViewModel,
    private val holeInfoCourseList: List<Pair<NormevelInfo.HoleInfo, NormevelInfo.CourseInfo>>,
    private val record: Record
) : FlowCollector<CourseDownloadState> {

    suspend fun collectDownloadState(value: CourseDownloadState) {
        when (value) {
            CourseDownloadState.Downloaded -> {

                // Without a ccid nothing is loaded, yet the same success message is logged.
                val ccid = normevelInfo.ccid
                if (ccid != null) {
                    // Both tasks start before either is awaited, so they run concurrently on IO.
                    val gdsLoader = CoroutineScope(Dispatchers.IO).async {
                        loadGdsFlow(ccid)
                    }
                    val courseInitializer = CoroutineScope(Dispatchers.IO).async {
                        LoadCoursesForRecord(pritaNixViewModel, ccid, holeInfoCourseList, record).load()
                    }

                    // An exception from the GDS task is thrown here, before the course task is
                    // awaited.
                    gdsLoader.await()
                    courseInitializer.await()
                    Timber.d("파일 다운로드 성공")
                } else {
                    Timber.d("파일 다운로드 성공")
                }
            }
            CourseDownloadState.Failed -> {
                Timber.d("파일 다운로드 실패")
                // trySend does not suspend; the channel is closed right after, so no further
                // status can be sent.
                channel.trySend(PritaNixViewModel.LoadRecordStatus.DOWNLOAD_ERROR)
                channel.close()
            }
            else -> {}
        }
    }

    override suspend fun emit(value: CourseDownloadState) {
        collectDownloadState(value)
    }
}
