/*
 * Turns WorkManager WorkInfo updates for a course map download into CourseDownloadState values on
 * a producer channel. Running and waiting updates only send states, while success, failure and
 * cancellation each send a final state and close the channel. On success it loads undulation tiles
 * for the course's ccid and picks the tiles under each hole's greens. It then renders every hole's
 * images concurrently through GraphicMap.create, reporting progress as holes are queued.
 */
package app.normevel.download

import androidx.work.WorkInfo
import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.util.MapDownloadManager
import com.calvoto.fyardage.ui.common.GraphicMap
import com.valtatix.gds.data.UndulationData
import com.valtatix.gds.getUndulationDataList
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.Polygon

/**
 * Holds the channel it reports to, the course being downloaded, whether N and G images go to the
 * cache path, and the manager whose context rendering uses.
 */
class WorkStateCollector(
    val result: ProducerScope<CourseDownloadState>,
    val normevelInfo: NormevelInfo,
    val useCache: Boolean,
    val manager: MapDownloadManager
) : FlowCollector<WorkInfo?> {
    override suspend fun emit(value: WorkInfo?) {
        // A null WorkInfo sends nothing and leaves the channel open.
        value?.let { it ->
            when (it.state) {
                WorkInfo.State.RUNNING -> {
                    // trySend never suspends; if the channel is full or closed, the update is
                    // dropped rather than blocking.
                    CoroutineScope(Dispatchers.Default).launch {
                        val state =
                            CourseDownloadState.Downloading(progress = it.progress.getFloat("PROGRESS", 0f))
                        result.trySend(state)
                    }
                }

                WorkInfo.State.SUCCEEDED -> {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Without a ccid no tiles are loaded, so every hole is rendered with an
                        // empty undulation list.
                        val undulationDataList =
                            if (normevelInfo.ccid != null) App.gdsRepository.getUndulationDataList(
                                normevelInfo.ccid
                            ) else null
                        val list = undulationDataList?.toList()
                        var state =
                            CourseDownloadState.Downloading(progress = it.outputData.getFloat("PROGRESS", 0f))
                        result.trySend(state)
                        // countList only supplies the total hole count across all courses, used as
                        // the progress denominator.
                        val countList = mutableListOf<NormevelInfo.HoleInfo>().apply {
                            normevelInfo.courseList.forEach { course ->
                                addAll(course.holeList)
                            }
                        }
                        var progress = 0
                        val total = countList.size.toFloat()
                        val defferList = mutableListOf<Deferred<Boolean>>()
                        // The post-increment makes the first hole report 0.7; with 10 holes the
                        // sixth reports 0.7 + 5/10 * 0.3 = 0.85 and the last 0.97. With no holes
                        // this loop never runs, so the zero total is never divided by.
                        normevelInfo.courseList.forEach { course ->
                            course.holeList.forEach { hole ->
                                // map generation covers the last 30% of the progress
                                state =
                                    CourseDownloadState.Downloading(progress = 0.7f + ((progress++).toFloat() / total) * 0.3f)
                                result.trySend(state)
                                val subUndulationList = mutableListOf<UndulationData>()
                                // A tile is kept when its four-corner polygon contains any green's
                                // center; the break adds a tile shared by several greens only
                                // once, and greens without a center are skipped.
                                list?.forEach {
                                    val lat = Polygon(
                                        LatLng(it.leftTop.latitude, it.leftTop.longitude),
                                        LatLng(it.rightTop.latitude, it.rightTop.longitude),
                                        LatLng(it.rightBottom.latitude, it.rightBottom.longitude),
                                        LatLng(it.leftBottom.latitude, it.leftBottom.longitude)
                                    )
                                    for (green in hole.greenLocationList) {
                                        green.center ?: continue
                                        if (lat.contains(
                                                LatLng(
                                                    green.center.latitude,
                                                    green.center.longitude
                                                )
                                            )
                                        ) {
                                            subUndulationList.add(it)
                                            break
                                        }
                                    }

                                }
                                // Creates the per-course cache directory that the N and G images
                                // go into when caching.
                                if (useCache) {
                                    val cacheFile = File(
                                        App.downloadNormevelMapCachePath,
                                        course.courseId
                                    )
                                    if (cacheFile.exists()
                                            .not()
                                    ) cacheFile.mkdirs()
                                }
                                // The plain hole image always goes to the download path; only the
                                // N and G variants follow useCache.
                                val holeFile = File(
                                    App.downloadNormevelMapPath,
                                    "${course.courseId}/${hole.holeId}_HOLE.jpg"
                                )
                                val holeNFile = File(
                                    if (useCache)
                                        App.downloadNormevelMapCachePath
                                    else
                                        App.downloadNormevelMapPath,
                                    "${course.courseId}/${hole.holeId}_HOLE_N.jpg"
                                )
                                val holeGFile = File(
                                    if (useCache)
                                        App.downloadNormevelMapCachePath
                                    else
                                        App.downloadNormevelMapPath,
                                    "${course.courseId}/${hole.holeId}_HOLE_G.jpg"
                                )
                                // Each hole renders in its own IO coroutine, so holes run at once
                                // and this loop only queues them.
                                val defer = CoroutineScope(Dispatchers.IO).async {
                                    GraphicMap.create(
                                        manager.context,
                                        hole,
                                        course,
                                        holeFile,
                                        holeNFile,
                                        holeGFile,
                                        subUndulationList
                                    )
                                }
                                defferList.add(defer)
                            }
                        }
                        // Downloaded needs every render to return true; an empty list also gives
                        // true, so a course without holes ends as Downloaded.
                        val deferred = defferList.awaitAll().all {
                            it
                        }
                        val result = if (deferred)
                            CourseDownloadState.Downloaded
                        else
                            CourseDownloadState.Failed

                        // The local result shadows the property, so the qualified name reaches the
                        // channel; closing after the final state ends the producer's flow.
                        this@WorkStateCollector.result.trySend(result)
                        this@WorkStateCollector.result.close()
                    }
                }

                WorkInfo.State.FAILED,
                WorkInfo.State.CANCELLED -> {
                    // These states report at once and close the channel, so any later trySend
                    // fails.
                    result.trySend(CourseDownloadState.Failed)
                    result.close()
                }

                else -> {
                    // Other states, such as enqueued or blocked, send Waiting and keep the channel
                    // open.
                    result.trySend(CourseDownloadState.Waiting)
                }
            }
        }
    }
}
