/*
 * Turns a hole photo into north-up and green map files, using the hole's filtered undulation data,
 * and returns GraphicMap.create's success flag.
 */
package com.calvoto.fyardage.viewmodel

import com.calvoto.fyardage.ui.common.GraphicMap
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import java.io.File

suspend fun PritaNixViewModel.ralneDexImageTask(
    holeInfo: NormevelInfo.HoleInfo,
    courseInfo: NormevelInfo.CourseInfo,
    holeImageFile: File,
    northMapFile: File,
    greenMapFile: File,
    roundHoleInfo: GameViewModel.RoundHoleInfo
): Boolean {
    return GraphicMap.create(
        context,
        holeInfo,
        courseInfo,
        holeImageFile,
        northMapFile,
        greenMapFile,
        roundHoleInfo.undulationDataList
    )
}
