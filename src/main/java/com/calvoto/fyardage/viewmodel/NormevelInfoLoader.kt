/*
 * Refreshes a saved round's course and hole data from a server-side normevel record, then gets the
 * hole map images ready and reports progress. Server courses and holes are matched to the saved
 * pairs by course seq and hole number. The server ids are copied into the saved objects, and so is
 * the map geometry when the record is not custom and the hole counts agree. The shared mapChanged
 * flag links that matching to the next choice: either reuse cached images and run the follow-up
 * loads, or download the map archive. If the fetch fails, the view model is filled from the record
 * alone.
 */
package com.calvoto.fyardage.viewmodel

import app.coroutines.LoadCoursesForRecord
import app.coroutines.loadGdsFlow
import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.viewmodel.PritaNixViewModel.LoadRecordStatus
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.CourseInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.HoleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Fetches normevel info for normevelSeq and writes server ids and geometry into the HoleInfo and
 * CourseInfo objects of savedPairs in place. Progress goes to statusScope, which is closed on both
 * the success and failure paths once load returns.
 */
class NormevelInfoLoader(
    private val normevelSeq: Long,
    private val selectedCourseSeq: Long?,
    private val viewModel: PritaNixViewModel,
    private val mapChanged: Ref.BooleanRef,
    private val statusScope: ProducerScope<LoadRecordStatus>,
    private val targetCourseSeq: Long?,
    private val savedPairs: List<Pair<HoleInfo, CourseInfo>>,
    private val record: Record
) {
    /**
     * Suspends until the fetch, the two concurrent follow-up loads or the map download collection
     * have finished. Only the insufficient-disk-space branch returns before emitting a result.
     */
    suspend fun load() {
        // The result is tested with isSuccess, so getOrThrow below cannot throw here.
        GBDataRepository.getNormevelInfo(normevelSeq).also {
            if (it.isSuccess) {
                val normevelInfo = it.getOrThrow()
                // Only the first server course whose seq equals targetCourseSeq is used. If
                // targetCourseSeq is null, it matches only a course whose seq is also null.
                normevelInfo.courseList.find { it.golfcourseSeq == targetCourseSeq }?.also { courseInfo ->
                    Timber.d("courseInfo.golfcourseSeq ${courseInfo.golfcourseSeq}")
                    // For each server hole, find takes the earliest saved pair with the same
                    // course seq and hole number. Holes with no saved pair are skipped silently.
                    courseInfo.holeList.forEach { holeInfo ->
                        Timber.d("holeInfo.holeNumber ${holeInfo.holeNumber}")
                        savedPairs.find { it.second.golfcourseSeq == courseInfo.golfcourseSeq && it.first.holeNumber == holeInfo.holeNumber }?.also { (savedHole, saveCourseInfo) ->
                            saveCourseInfo.courseId = courseInfo.courseId
                            savedHole.holeId = holeInfo.holeId
                            Timber.d("saveCourseInfo.holeCnt ${saveCourseInfo.holeCnt}")
                            Timber.d("courseInfo.holeCnt ${courseInfo.holeCnt}")
                            Timber.d("holeInfo.holeId ${holeInfo.holeId}")

                            // A custom record or a hole-count difference (for example 9 saved
                            // against 18 on the server) clears mapChanged. Nothing in this method
                            // sets it back to true, so one mismatched hole is enough to make the
                            // later check skip the download.
                            if (record.isCustom != 0 || saveCourseInfo.holeCnt != courseInfo.holeCnt) {
                                mapChanged.element = false
                                // This leaves only the also lambda; the forEach goes on to the
                                // next hole.
                                return@also
                            } else {
                                saveCourseInfo.let { originCourse ->
                                    originCourse.hazardList = courseInfo.hazardList
                                    originCourse.waterList = courseInfo.waterList
                                    originCourse.roadList = courseInfo.roadList
                                }

                                // Every geometry field and mapImage is overwritten as a set, so a
                                // hole never mixes old and new shapes.
                                savedHole.let { originHole ->
                                    originHole.centralPathList = holeInfo.centralPathList
                                    originHole.greenLocationList = holeInfo.greenLocationList
                                    originHole.perimeterList = holeInfo.perimeterList
                                    originHole.teeLocationList = holeInfo.teeLocationList
                                    originHole.greenList = holeInfo.greenList
                                    originHole.teeboxList = holeInfo.teeboxList
                                    originHole.fairwayList = holeInfo.fairwayList
                                    originHole.bunkerList = holeInfo.bunkerList
                                    originHole.mapImage = holeInfo.mapImage
                                }
                            }
                        }
                    }
                }

                // This is the same matching for the selected course, but it uses findLast. Suppose
                // two saved pairs share a course seq and hole number, and selectedCourseSeq equals
                // targetCourseSeq. The first pass then updates the earlier pair and this pass
                // updates the later one.
                selectedCourseSeq?.let { courseSeq ->
                    normevelInfo.courseList.find { it.golfcourseSeq == courseSeq }
                        ?.also { courseInfo ->
                            Timber.d("courseInfo.golfcourseSeq ${courseInfo.golfcourseSeq}")
                            courseInfo.holeList.forEach { holeInfo ->
                                Timber.d("holeInfo.holeNumber ${holeInfo.holeNumber}")
                                savedPairs.findLast { it.second.golfcourseSeq == courseInfo.golfcourseSeq && it.first.holeNumber == holeInfo.holeNumber }?.also { (savedHole, saveCourseInfo) ->
                                    saveCourseInfo.courseId = courseInfo.courseId
                                    savedHole.holeId = holeInfo.holeId
                                    Timber.d("saveCourseInfo.holeCnt ${saveCourseInfo.holeCnt}")
                                    Timber.d("courseInfo.holeCnt ${courseInfo.holeCnt}")
                                    Timber.d("holeInfo.holeId ${holeInfo.holeId}")
                                    if (record.isCustom != 0 || saveCourseInfo.holeCnt != courseInfo.holeCnt) {
                                        mapChanged.element = false
                                        return@also
                                    } else {
                                        saveCourseInfo.let { originCourse ->
                                            originCourse.hazardList = courseInfo.hazardList
                                            originCourse.waterList = courseInfo.waterList
                                            originCourse.roadList = courseInfo.roadList
                                        }

                                        savedHole.let { originHole ->
                                            originHole.centralPathList = holeInfo.centralPathList
                                            originHole.greenLocationList =
                                                holeInfo.greenLocationList
                                            originHole.perimeterList = holeInfo.perimeterList
                                            originHole.teeLocationList = holeInfo.teeLocationList
                                            originHole.greenList = holeInfo.greenList
                                            originHole.teeboxList = holeInfo.teeboxList
                                            originHole.fairwayList = holeInfo.fairwayList
                                            originHole.bunkerList = holeInfo.bunkerList
                                            originHole.mapImage = holeInfo.mapImage
                                        }
                                    }
                                }
                            }
                        }
                }

                // listFiles returns null if the cache path is not a readable directory, which
                // makes isFileExists false.
                val files = viewModel.downloadNormevelCacheMapPath.listFiles()
                files?.forEach { child -> Timber.d("child ${child.name}") }
                // Every course needs its own folder holding both map images of each hole
                val isFileExists = files != null && normevelInfo.courseList.all { courseInfo ->
                    val courseDir =
                        files.find { it.isDirectory && it.name == courseInfo.courseId }
                    // Directory names are compared with courseId, which is why the ids have to be
                    // copied before this point. On an empty courseList, all returns true, so a
                    // non-null files array counts as complete.
                    courseDir != null && courseInfo.holeList.all { holeInfo ->
                        val list = courseDir.list()
                        list != null && list.contains("${holeInfo.holeId}_HOLE_G.jpg") && list.contains(
                            "${holeInfo.holeId}_HOLE_N.jpg"
                        )
                    }
                }
                Timber.d("isFileExists $isFileExists")
                // The download is skipped when a mismatch cleared mapChanged or when every image
                // is already cached. Otherwise the else branch fetches the archive.
                if (!mapChanged.element || isFileExists) {
                    Timber.d("aaaaaaaaaaaaaa 2 ${normevelInfo.ccid}")
                    // Without a ccid, neither follow-up load runs, but the result and SUCCESS are
                    // still sent below.
                    normevelInfo.ccid?.let { ccid ->
                        Timber.d("aaaaaaaaaaaaaa 3 $ccid")
                        // Both loads start at once on the IO dispatcher in their own scopes, so
                        // they run in parallel.
                        val gdsDeferred = CoroutineScope(Dispatchers.IO).async {
                            loadGdsFlow(ccid)
                        }
                        val coursesDeferred = CoroutineScope(Dispatchers.IO).async {
                            LoadCoursesForRecord(
                                viewModel,
                                ccid,
                                savedPairs,
                                record
                            ).load()
                        }
                        // Awaiting both keeps the SUCCESS status below from being sent before the
                        // loads finish.
                        gdsDeferred.await()
                        coursesDeferred.await()
                    }
                } else {
                    // This check comes before any download request. On failure the caller gets
                    // INSUFFICIENT_DISK_SPACE and no normevelInfoResult emission.
                    if (!App.isMapDownloadAvailable()) {
                        statusScope.trySend(LoadRecordStatus.INSUFFICIENT_DISK_SPACE)
                        statusScope.close()
                        return
                    }
                    Timber.d("aaaaaaaaaaaaaa 1")
                    // If the archive path is null, no download happens, yet the code still falls
                    // through to emit the result and SUCCESS.
                    normevelInfo.mapZipFilePath?.also {
                        // collect suspends until the download flow completes. The collector is
                        // given statusScope and so can report progress on the same channel.
                        App.mapDownloadManager.requestMapDownload(normevelInfo, true).collect(
                            DownloadStateCollector(
                                normevelInfo,
                                statusScope,
                                viewModel,
                                savedPairs,
                                record
                            )
                        )
                    }
                }
                // Subscribers receive the info only after its pairs are updated and the maps are
                // prepared.
                viewModel.normevelInfoResult.emit(normevelInfo)
                // trySend does not suspend. If the channel has already been closed, it returns a
                // failed result, which is ignored here.
                statusScope.trySend(LoadRecordStatus.SUCCESS)
                statusScope.close()
            } else {
                // This fallback lets the screen show the record without any course geometry;
                // roundHoleInfos is set to an empty list.
                viewModel.record.value = record
                viewModel.roundHoleInfos.value = listOf()
                viewModel.roundInfo.value = record.run {
                    // The first round course is taken as the out course and the second as the in
                    // course. With a single entry, every in field is null and inCourseHoleCnt is
                    // 0.
                    val outRoundCourse = roundCourseList.getOrNull(0)
                    val inRoundCourse = roundCourseList.getOrNull(1)
                    // A missing serviceNo falls back to 1, and missing names become empty strings.
                    RoundInfo(
                        serviceType = serviceNo ?: 1,
                        telraDexSeq = telradexSeq,
                        telradexNameEng = telradexNameEng.orEmpty(),
                        telradexNameLocal = telradexNameLocal.orEmpty(),
                        roundDate = roundDate,
                        outCourseSeq = outRoundCourse?.golfCourseSeq,
                        outCourseNameEng = outRoundCourse?.courseNameEng,
                        outCourseNameLocal = outRoundCourse?.courseNameLocal,
                        outCourseHoleCnt = outRoundCourse?.courseHoleCnt ?: 0,
                        inCourseSeq = inRoundCourse?.golfCourseSeq,
                        inCourseNameEng = inRoundCourse?.courseNameEng,
                        inCourseNameLocal = inRoundCourse?.courseNameLocal,
                        inCourseHoleCnt = inRoundCourse?.courseHoleCnt ?: 0
                    )
                }
                // Stats are built from the record alone, so they remain available without server
                // data.
                viewModel.recordStats.value = SingleRecordStats(record)

                // Any failed fetch of the normevel info is reported to the caller as
                // DOWNLOAD_ERROR.
                statusScope.trySend(LoadRecordStatus.DOWNLOAD_ERROR)
                statusScope.close()
            }
        }
    }
}
