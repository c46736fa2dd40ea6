/*
 * Turns Room-backed flows of cached course info and game records into display models, enriching
 * each entry with data from an SCCourse lookup by club id. normevelInfoListFlowMap flags cached
 * courses whose top-view image and name no longer match the lookup. When every course of an entry
 * is flagged, it deletes that entry through the cache DAO in the background. recordListFlowMap
 * builds Record objects, preferring looked-up names and address and falling back to values stored
 * on each row. Both are cold flow transformations, so their work runs again on every emission
 * while a collector is active.
 */
package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.valtatix.dorravel.DeleteClubNormevelFiles
import com.valtatix.dorravel.LoginStatusCollectingLambda
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.game.round.scorecard.ScoreCard
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom
import com.valtatix.dorravel.serverlib.model.user.ContactUs
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.smartcaddie.serverlib.SCRealm
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The lint suppression covers this singleton holding a Context, which recordListFlowMap reads as
 * appContext.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    // Left out of GBDataRepository.kt: these need SCCourse and Record fields that no file holds; the
    // flows map through NormevelInfoListFlowMap and RecordListFlowMap.
    @Suppress("LocalVariableName")
    private fun normevelInfoListFlowMap(
        normevelInfoForRoomListFlow: Flow<List<NormevelInfoForRoom>>
    ): Flow<List<NormevelInfo>> {
        // Each emitted Room list is handled in two passes: first it becomes NormevelInfo with
        // per-course deletion flags, then the rows are scanned to queue deletes; only the mapped
        // list is emitted.
        return normevelInfoForRoomListFlow.map { normevelInfoForRoomList ->
            val _normevelInfoList =
                        normevelInfoForRoomList.map { normevelInfoForRoom ->
                            val telradex = SCCourse.findTelraDex(normevelInfoForRoom.ccId)
                            val normevelInfo = normevelInfoForRoom.toNormevelInfo()

                            normevelInfo.copy(
                                courseList = normevelInfo.courseList.map { course ->
                                    val topViewFileUrlWithCourseName = Pair(
                                                    course.topViewFileUrl?.substringAfterLast("/"),
                                                    course.courseName
                                            )

                                    // Matching compares only the file name after the last slash
                                    // plus the course name, so a URL ending in /top1.png matches a
                                    // path ending in /top1.png when the names agree, whatever the
                                    // directories. If the lookup returned null, isExist stays
                                    // null.
                                    val isExist = telradex?.course?.any { sccourse ->
                                                val topImgPathWithCourseName =
                                                            Pair(
                                                                    sccourse.topImgPath.substringAfterLast("/"),
                                                                    sccourse.courseName.name
                                                            )

                                                topViewFileUrlWithCourseName == topImgPathWithCourseName
                                            }

                                    Timber.d("normevel info for room ${normevelInfoForRoom.ccId} $topViewFileUrlWithCourseName isExist $isExist")

                                    // Comparing with false keeps the null case from flagging
                                    // anything: a course is flagged only when a lookup entry
                                    // exists and none of its courses match, so clubs missing from
                                    // the lookup are not marked.
                                    course.copy(isForDeletion = isExist == false)
                                }
                            )
                        }

            // Filters the original Room rows rather than the mapped list, because
            // deleteNormevelInfo takes the Room ccId; a row whose mapped entry is not found counts
            // as not deletable.
            normevelInfoForRoomList.filter { yi ->
                _normevelInfoList.find {
                            // Ids are compared as text, with the Room row's ccId converted through
                            // toString to match the mapped ccid.
                            it.ccid == yi.ccId.toString()
                        }?.isAllForDeletion ?: false
            }
                        .forEach {
                            // Each delete runs in its own IO coroutine launched from inside the
                            // map, so this emission is returned without waiting for the delete to
                            // finish.
                            CoroutineScope(Dispatchers.IO).launch {
                                Timber.d("delete normevel info ${it.ccId} ${it.normevelModifyDate} ${it.courseList.map { it.topViewFileUrl }} ")

                                // The safe call skips the delete when cacheDao is null.
                                cacheDao?.deleteNormevelInfo(
                                            it.ccId
                                )
                            }
                        }

            // The returned list still holds any entries just queued for deletion, with their
            // courses flagged.
            _normevelInfoList
        }

    }

    /**
     * Maps each RecordForRoom to a Record, taking club name, course names and address from the
     * SCCourse lookup when found and from the row otherwise.
     */
    @Suppress("LocalVariableName")
    private fun recordListFlowMap(
        recordListFlow: Flow<List<RecordForRoom>>
    ): kotlinx.coroutines.flow.Flow<List<com.valtatix.dorravel.serverlib.model.game.record.Record>> {
        return recordListFlow
                    .map { roomRecordList ->
                        roomRecordList.map {
                            val telradex = SCCourse.findTelraDex(it.ccid)

                            // The row's own name, resolved with appContext, is used only when the
                            // lookup returned null or gave a null name.
                            val _telradexName = telradex?.name
                                        ?: it.getTelradexName(
                                    applicationContext = appContext
                                        )

                            // Keeps lookup courses whose idx, widened to Long, equals the seq of
                            // any course in the record, in lookup order. With a lookup entry
                            // present, no matches give an empty list rather than the fallback;
                            // getCourseNames is used only when telradex or its course list is
                            // null.
                            val _courseNames = telradex?.course?.filter { course ->
                                        it.courseInfo.any { courseInfo -> courseInfo.seq == course.idx.toLong() }
                                    }
                                        ?.map { course ->
                                    course.getDisplayShortName1(appContext)
                                }
                                        ?: it.getCourseNames(applicationContext = appContext)

                            // courseName joins the short names with dashes, so ["A", "B"] becomes
                            // "A-B" and an empty list gives an empty string. score is always set
                            // to 0 and scoreCardUrl to null here, while most other fields are
                            // copied from the row.
                            Record(
                                recordSeq = it.recordSeq,
                                ccid = it.ccid,
                                telradexName = _telradexName,
                                courseName = _courseNames.joinToString("-"),
                                courseNames = _courseNames,
                                courseInfo = it.courseInfo,
                                addr = telradex?.addr ?: it.addr,
                                memo = it.memo,
                                round = it.round,
                                fairways = it.fairways,
                                putts = it.putts,
                                penalties = it.penalties,
                                greenInRegulations = it.greenInRegulations,
                                sandShots = it.sandShots,
                                putt1M = it.putt1M,
                                crtName = it.crtName,
                                registDate = it.registDate,
                                homeInfo = it.homeInfo,
                                awayInfo = it.awayInfo,
                                strokeGames = it.strokeGames,
                                oubGames = it.oubGames,
                                score = 0,
                                scoreCardPath = it.scoreCardPath,
                                scoreCardFileId = it.scoreCardFileId,
                                scoreCardUrl = null,
                                sgtScore = it.sgtScore,
                                scoreCardCalcStatus = it.scoreCardCalcStatus,
                                scorecardImagePaths = it.scorecardImagePaths,
                                images = it.images?.map { image -> image.toImage() },
                                userRecordSeq = it.userRecordSeq,
                                userNickname = it.userNickname,
                                friendNicknames = it.friendNicknames
                            )
                        }
                    }
    }
}
