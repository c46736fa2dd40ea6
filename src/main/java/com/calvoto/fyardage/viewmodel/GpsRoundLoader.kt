/*
 * Prepares a GPS round for play. It first checks that both green images of every hole exist under
 * the map root, and downloads the course maps if any are missing. It then builds or reuses
 * per-hole info in the view model, keeps only the undulation data that falls inside each new
 * hole's perimeter, and maps smart-pin locations onto green indices. Finally it publishes the
 * ordered hole list and starts the smart-pin service and location updates. On both the failure and
 * the success path, load sends the map-loaded flag once through the producer scope and then closes
 * it.
 */
package com.calvoto.fyardage.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.calvoto.fyardage.App
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.GameViewModel.RoundHoleInfo
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.gds.data.UndulationData
import com.valtatix.gds.getUndulationDataList
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.smartpin.SmartPinLib
import com.valtatix.smartpin.startService
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.LineString
import timber.log.Timber
import kotlin.jvm.internal.Ref

class GpsRoundLoader(
    private val viewModel: GameViewModel,
    private val roundId: String,
    private val courseHolePairs: List<Pair<NormevelInfo.CourseInfo, NormevelInfo.HoleInfo>>,
    private val courseSeqs: List<Number>,
    private val producerScope: ProducerScope<Boolean>,
    private val mapRootDir: File,
    private val normevelInfo: NormevelInfo
) {
    /**
     * Runs as an extension on a CoroutineScope, and that receiver is also the lock used while
     * smart pins are applied. The GPS-usage flag is updated first and needs both checkGpsState and
     * the user's gpsEnabled setting.
     */
    suspend fun CoroutineScope.load() {
        viewModel.updateUseGpsInternal(viewModel.checkGpsState() && viewModel.gpsEnabled)
        Timber.d(">>> useGpsInternal ${viewModel.useGpsInternal}")

        // undulationList 및 로딩 상태 체크
        App.gdsRepository.getUndulationDataList(roundId)?.toList().let { undulationList ->
            val roundHoleList: MutableList<RoundHoleInfo> = mutableListOf()
            // Starts true so that courses whose images are already on disk count as loaded without
            // waiting on a download.
            val isMapLoaded = Ref.BooleanRef().apply { element = true }

            var initialGreenIndex: Int?

            // 홀 데이터 로드 여부 검사
            val isHoleLoaded = courseHolePairs.all { (courseInfo, holeInfo) ->
                (File(mapRootDir, "${courseInfo.courseId}/${holeInfo.holeId}_HOLE_G.jpg").exists()
                        && File(mapRootDir, "${courseInfo.courseId}/${holeInfo.holeId}_HOLE_N.jpg").exists()
                        )
            }

            // 로딩 시작
            if (!isHoleLoaded) {
                // Cleared here so that only a Downloaded state seen during collection can mark the
                // maps as ready again.
                isMapLoaded.element = false
                val flow = App.mapDownloadManager.requestMapDownload(normevelInfo)
                // collect suspends until the download flow completes. A single Downloaded emission
                // sets the flag for good, even if other states follow it.
                flow.collect {
                    if (it == CourseDownloadState.Downloaded) {
                        isMapLoaded.element = true
                    }
                }
            }

            // The saved green index is read once for the whole round and applied only to hole
            // entries created in this call.
            initialGreenIndex = viewModel.context.onRoundPreferences.data.first().greenIndex
            Timber.d("initialGreenIndex $initialGreenIndex")

            // If the download ended without a Downloaded state, false is sent and the channel is
            // closed, so no hole data is built.
            if (!isMapLoaded.element) {
                producerScope.trySend(isMapLoaded.element)
                producerScope.close()
                return
            }

            // 맵 다운로드 체크는 했으니 홀 데이터에 필요한 정보 세팅
            courseHolePairs.forEach { (courseInfo, holeInfo) ->
                Timber.d("^^^^^ ${courseInfo.golfcourseSeq} : ${holeInfo.holeNumber}")

                val courseId = courseInfo.courseId
                val holeId = holeInfo.holeId
                val nFile = File(mapRootDir, "$courseId/${holeId}_HOLE_N.jpg")
                val gFile = File(mapRootDir, "$courseId/${holeId}_HOLE_G.jpg")

                // 이미 RoundHoleInfo가 있는지 체크
                val roundHoleInfoList =
                    viewModel.roundHoleInfosPerCourseMap.getOrPut(courseInfo.golfcourseSeq) { mutableStateListOf() }
                // An entry with the same hole number in this course's list is reused as it is. For
                // a reused entry, the green index and undulation filtering below are skipped.
                val roundHoleInfo = roundHoleInfoList.find { infoItem ->
                    infoItem.holeInfo.holeNumber == holeInfo.holeNumber
                } ?: run {
                    val infoItem = RoundHoleInfo(
                        courseInfo = courseInfo,
                        holeInfo = holeInfo,
                        ccId = roundId,
                        nGreenImagePath = nFile.canonicalPath,
                        gGreenImagePath = gFile.canonicalPath
                    )
                    initialGreenIndex?.let {
                        infoItem.moveGreenIndex(it)
                    }
                    // Fresh entries start with an empty undulation list, which is then filled only
                    // with matches for this hole.
                    infoItem.undulationDataList.clear()
                    undulationList?.let { list ->
                        val matchingData = mutableListOf<UndulationData>()
                        list.forEach { data ->
                            val leftTop = LatLng(
                                data.leftTop.latitude,
                                data.leftTop.longitude
                            )
                            val rightBottom = LatLng(
                                data.rightBottom.latitude,
                                data.rightBottom.longitude
                            )
                            // The centroid of the two-point line from leftTop to rightBottom is
                            // the midpoint of the box's diagonal. The data item is kept only when
                            // the hole's perimeter polygon contains that point. If
                            // perimeterPolygon is null, no undulation data is kept.
                            val center = LineString(listOf(leftTop, rightBottom)).centroid
                            infoItem.perimeterPolygon?.let { polygon ->
                                if (polygon.contains(center)) {
                                    matchingData.add(data)
                                }
                            }
                        }
                        matchingData.forEach { data ->
                            infoItem.undulationDataList.add(data)
                        }
                    }
                    infoItem
                }

                // Preferences are read again for each hole, so the smart-pin setting is checked
                // per hole rather than once.
                val userpreference = viewModel.context.userPreferences.data.first()
                if (userpreference.useSmartPin == UserPreferences.UseSmartPin.On) {
                    // Every stored pin is tested against this hole's greens. Plain green polygons
                    // are searched first, and expanded ones only if no plain polygon contains the
                    // pin.
                    synchronized(this@load) {
                        //스마트핀 적용을 합니다.
                        for (value in viewModel.smartPinLatLngMap.values) {
                            val pinlatLng = LatLng(value.latitude, value.longitude)

                            //Left GrennPolygon이 된다면?
                            var index = roundHoleInfo.greenPolygons.indexOfFirst {
                                it.contains(pinlatLng)
                            }.takeIf { it != -1 }

                            if (index == null) {
                                //expandedPolygon에서 한번더 찾아줍니다
                                index =
                                    roundHoleInfo.expandedGreenPolygons.indexOfFirst {
                                        it.contains(pinlatLng)
                                    }.takeIf { it != -1 }
                            }

                            index?.let {
                                // Index 0 is the left green and any other index is the right. For
                                // example, a pin inside the second polygon gives index 1 and goes
                                // to rightSmartPinInfo. A later pin for the same side replaces an
                                // earlier one.
                                if (it == 0) {
                                    roundHoleInfo.leftSmartPinInfo.value = value
                                } else {
                                    roundHoleInfo.rightSmartPinInfo.value = value
                                }
                                roundHoleInfo.applySmartPinGreenIndex(it)
                            }

                        }
                    }
                }

                // RoundHoleInfo 중복 추가 방지
                if (roundHoleInfoList.none { it.holeInfo.holeNumber == holeInfo.holeNumber }) {
                    roundHoleInfoList.add(roundHoleInfo)
                }

                // With no course sequence filter, holes are collected in the order courseHolePairs
                // gives them.
                if (courseSeqs.isEmpty()) {
                    roundHoleList.add(roundHoleInfo)
                }
            }

            Timber.d("^^^^^ allRoundHoleInfos ${roundHoleList.size}")
            viewModel.roundHoleInfos.value = if (courseSeqs.isEmpty()) {
                roundHoleList
            } else {
                // Each sequence is converted with toLong to look up its course list, and a missing
                // key contributes nothing. For example, sequences 2 then 1 put course 2's holes
                // before course 1's.
                courseSeqs.flatMap {
                    viewModel.roundHoleInfosPerCourseMap.getOrDefault(it.toLong(), emptyList())
                }
            }
            Timber.d("^^^^^ roundHoleInfos ${viewModel.roundHoleInfos.value.size}")

            // The view model is registered as a callback before the service starts. A failure in
            // startService is only logged, and loading still finishes.
            SmartPinLib.addCallback(viewModel)
            try {
                SmartPinLib.Companion.startService(
                    false,
                    false,
                    false,
                    roundId.toIntOrNull(),
                )
            } catch (e: Exception) {
                Timber.d("SmartPinLib error")
            }

            // 위치 수신 작업이 없을 때만 시작
            if (viewModel.locationJob == null) {
                viewModel.locationJob = viewModel.viewModelScope.launch {
                    viewModel.requestLocationUpdates()
                }
            }
            // Reached only when the maps were found or downloaded, so true is sent before the
            // channel closes.
            producerScope.trySend(isMapLoaded.element)
            producerScope.close()
        }
    }
}
