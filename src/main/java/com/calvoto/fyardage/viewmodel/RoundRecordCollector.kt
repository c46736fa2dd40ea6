/*
 * Turns each Record emitted by a flow into view model state, and reports load progress through a
 * ProducerScope channel. Every emission first copies hole 1's memo and photos from the first
 * course. If a record was already loaded and hole 1 has a photo list, it reports SUCCESS and
 * stops. Otherwise it starts RoundEditUpdater on IO and flattens every course into (hole, course)
 * pairs. It then starts NormevelInfoLoader on IO and keeps that job in the view model's
 * normevelJob.
 */
package com.calvoto.fyardage.viewmodel

import app.coroutines.RoundEditUpdater
import com.valtatix.dorravel.serverlib.cache.RoundPhotoInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber

class RoundRecordCollector(val viewModel: PritaNixViewModel, val scope: CoroutineScope, val producer: ProducerScope<PritaNixViewModel.LoadRecordStatus>): FlowCollector<Record> {
    override suspend fun emit(recordData: Record) {
        if (viewModel.record.value != null) {
            // getOrNull(0) covers an empty course list, which leaves the memo null and the photo
            // cache empty.
            val firstHole = recordData.roundCourseList.getOrNull(0)?.roundHoleList?.find { it.holeNo == 1 }
            viewModel.diaryMemo.value = firstHole?.memo
            viewModel.photoCacheList.clear()
            // Record already loaded: stop here once the photos are refreshed, the load done
            firstHole?.scorePhotoList?.let {
                viewModel.photoCacheList.addAll(it.map { item -> RoundPhotoInfo(item.holePhotoSeq, item.imageUrl) })  
                // trySend does not suspend, so the collector returns straight away even if the
                // status cannot be delivered.
                producer.trySend(PritaNixViewModel.LoadRecordStatus.SUCCESS)
                return
            }
        }


        // This is reached on a first load, or when hole 1 has no photo list, so the memo and
        // photos are set again the same way.
        val firstHole = recordData.roundCourseList.getOrNull(0)?.roundHoleList?.find { it.holeNo == 1 }
        viewModel.diaryMemo.value = firstHole?.memo
        viewModel.photoCacheList.clear()
        firstHole?.scorePhotoList?.let {
            viewModel.photoCacheList.addAll(it.map { item -> RoundPhotoInfo(item.holePhotoSeq, item.imageUrl) }) 
        }
        CoroutineScope(Dispatchers.IO).launch {
            RoundEditUpdater(viewModel, recordData)
        }
        // Index 0 is taken as the out course and index 1 as the in course, so a one-course round
        // gives a null inCourseSeq.
        val outCourseSeq = recordData.roundCourseList.getOrNull(0)?.golfCourseSeq
        val inCourseSeq = recordData.roundCourseList.getOrNull(1)?.golfCourseSeq
        Timber.d("recordData.telradexSeq ${recordData.telradexSeq}" )
        val clubSeq = recordData.telradexSeq
        val tmpList = mutableListOf<Pair<NormevelInfo.HoleInfo, NormevelInfo.CourseInfo>>()
        recordData.roundCourseList.forEach { course ->                        
            Timber.d("course.golfCourseSeq ${course.golfCourseSeq ?: 0}")
            course.roundHoleList
                .sortedBy { it.holeNo }
                .forEachIndexed { index, holeEntity ->
                    val tmpHole = NormevelInfo.HoleInfo(holeNumber = index + 1, par = holeEntity.par)
                    // Every hole gets its own CourseInfo. holeCnt is that course's hole count, for
                    // example 9, and a null course seq becomes 0.
                    val tmpCourse = NormevelInfo.CourseInfo(
                        golfcourseSeq = course.golfCourseSeq ?: 0,
                        courseNameEng = course.courseNameEng,
                        courseNameLocal = course.courseNameLocal,
                        holeCnt = course.roundHoleList.size,
                    )

                    tmpList.add(Pair(tmpHole, tmpCourse))
                }
        }
        tmpList.forEach {
            Timber.d("it.first.holeNumber ${it.first.holeNumber}")
        }

        // This uses a new IO scope rather than the collector's, and the flag starts out true.
        viewModel.normevelJob = CoroutineScope(Dispatchers.IO).launch {
            NormevelInfoLoader(clubSeq, inCourseSeq, viewModel, Ref.BooleanRef().apply { element = true }, producer, outCourseSeq, tmpList, recordData).load()
        }
    }
}
