/*
 * Applies a smart pin position when the smart pin preference is on. It stores the pin info under
 * its course and hole, then checks every round hole in all courses. Any hole whose green polygon
 * contains the pin gets that pin on its left or right green.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.valtatix.smartpin.SmartPinInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import me.ixvito.geok.LatLng

/**
 * 스마트 핀 정보 업데이트를 위한 함수
 */
suspend fun GameViewModel.UpdateSmartPinRoutine(
    scope: CoroutineScope,
    smartPinInfo: SmartPinInfo,
    courseIndex: Int,
    holeIndex: Int,
){
    // Any value other than On leaves all state unchanged.
    if (context.userPreferences.data.first().useSmartPin != UserPreferences.UseSmartPin.On) return
    val latLng = LatLng(smartPinInfo.latitude, smartPinInfo.longitude)
    // The scope object serves as the lock for writes to the shared pin map.
    synchronized(scope){
        smartPinLatLngMap[courseIndex to holeIndex] = smartPinInfo
    }
    roundHoleInfosPerCourseMap.values.forEach { holeInfos ->
        holeInfos.toList().forEach {
            // Regular green polygons are checked first; expanded ones are used only when none
            // contains the point.
            val index = it.greenPolygons.indexOfFirst { polygon ->
                polygon.contains(latLng)
            }.takeIf { index -> index != -1 }
                ?: it.expandedGreenPolygons.indexOfFirst { polygon ->
                    polygon.contains(latLng)
                }.takeIf { index -> index != -1 }
            if (index != null){
                // Index 0 sets the left pin; any other matching index sets the right one.
                with(if (index == 0) {
                    it.leftSmartPinInfo
                } else {
                    it.rightSmartPinInfo
                }) {
                    value = smartPinInfo
                }
                it.applySmartPinGreenIndex(index)
            }

        }
    }
}
