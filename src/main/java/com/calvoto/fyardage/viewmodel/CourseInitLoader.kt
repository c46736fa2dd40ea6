/*
 * Builds the per-hole round data for a record and prepares missing map images, reporting the
 * outcome through a producer channel. Each round hole is matched to its course hole, gets the
 * undulation items whose rectangle centre falls inside the hole's perimeter polygon, and may start
 * a background image job. Every job is awaited before the hole list is published to
 * roundHoleInfos. The channel then receives true only if every job succeeded, and is closed.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.App
import com.valtatix.gds.getUndulationDataList
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope

import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.LineString

suspend fun PritaNixViewModel.CourseInitializer(
    imageDir: File?,
    ccid: String,
    record: Record,
    channel: ProducerScope<Boolean>,
    holeInfoCourseList: List<Pair<NormevelInfo.HoleInfo, NormevelInfo.CourseInfo>>,
) {
    // When the repository gives null, every hole keeps an empty undulationDataList.
    val gdsItemList = App.gdsRepository.getUndulationDataList(ccid)?.toList()
    val roundHoleInfoList = mutableListOf<GameViewModel.RoundHoleInfo>()
    val imageJobList = mutableListOf<Deferred<Boolean>>()
    // Courses are visited in record order and holes in ascending holeNo, so the published list
    // follows that order.
    record.roundCourseList.onEach { roundCourse ->
        roundCourse.roundHoleList.sortedBy { it.holeNo }.forEach { roundHole ->
            val pair = holeInfoCourseList.firstOrNull { it.first.holeNumber == roundHole.holeNo && roundCourse.golfCourseSeq == it.second.golfcourseSeq }
            // A round hole with no course hole of the same number and golf course sequence is
            // dropped from the result without notice.
            if (pair != null) {
                val (courseHole, courseInfo) = pair
                // The record's par replaces the course par.
                val holeInfo = courseHole.copy(par = roundHole.par)
                // Paths follow imageDir/courseId/holeId plus a suffix; for example, courseId "A"
                // and holeId 7 give A/7_HOLE.jpg, A/7_HOLE_G.jpg and A/7_HOLE_N.jpg. All three are
                // null when imageDir is null, and then no image job is started.
                val holeFile = imageDir?.let { File(it, "${courseInfo.courseId}/${holeInfo.holeId}_HOLE.jpg") }
                val greenMapFile = imageDir?.let { File(it, "${courseInfo.courseId}/${holeInfo.holeId}_HOLE_G.jpg") }
                val northMapFile = imageDir?.let { File(it, "${courseInfo.courseId}/${holeInfo.holeId}_HOLE_N.jpg") }

                GameViewModel.RoundHoleInfo(
                    courseInfo,
                    holeInfo,
                    ccid,
                    northMapFile?.canonicalPath,
                    greenMapFile?.canonicalPath
                ).apply {
                    /** 홀 외곽 폴리곤 내의 경사 데이터 추출 */
                    undulationDataList.clear()
                    // A rectangle's centre is the centroid of its corner-to-corner diagonal; a
                    // hole without a perimeter polygon takes no items.
                    gdsItemList?.forEach { gdsItem ->
                        val start = LatLng(gdsItem.leftTop.latitude, gdsItem.leftTop.longitude)
                        val end = LatLng(gdsItem.rightBottom.latitude, gdsItem.rightBottom.longitude)

                        /** 그린경사 사각형 중심점 */
                        val center = LineString(listOf(start, end)).centroid
                        /** 포함 가능 여부 */
                        val isContain = perimeterPolygon?.contains(center) ?: false

                        if (isContain) {
                            undulationDataList.add(gdsItem)
                        }
                    }

                    /** undulation/grid 이미지 생성 */
                    if (greenMapFile != null && northMapFile != null &&
                        !(greenMapFile.exists() && northMapFile.exists()) &&
                        holeFile != null && holeFile.exists()
                    ) {
                        // The job starts at once on IO in the channel's scope and reads this
                        // hole's undulationDataList, so that list must be filled before this
                        // point. The job runs only when the hole photo exists and at least one of
                        // the green or north maps is missing.
                        val job = channel.async(Dispatchers.IO) {
                            ralneDexImageTask(holeInfo, courseInfo, holeFile, northMapFile, greenMapFile, this@apply)
                        }
                        imageJobList.add(job)
                    }
                    roundHoleInfoList.add(this)
                }
            }
        }
    }

    // With no jobs this yields an empty list and results.all gives true. If any job throws,
    // awaitAll throws, and nothing after it runs.
    val results = imageJobList.awaitAll()
    roundHoleInfos.value = roundHoleInfoList
    channel.trySend(results.all { it })
    channel.close()
}
