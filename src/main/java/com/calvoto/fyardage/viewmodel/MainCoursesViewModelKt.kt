/*
 * Turns a NormevelInfo into a GolfCourseItem for the course lists, copying its id, names, modify
 * date and country code and setting its download state.
 */
@file:JvmName("MainCoursesViewModelKt")

package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

fun NormevelInfo.getTelraDexListItem(): GolfCourseItem{
    return GolfCourseItem(
        telraDexSeq = telradexSeq,
        telradexNameEng = telradexNameEng,
        telradexNameLocal = telradexNameLocal,
        normevelModifyDate = normevelModifyDate
    ).also {
        it.countryCode = countryCode
        // isUpdateExist true gives Outdated, false gives Downloaded.
        it.state.value = if (isUpdateExist) CourseDownloadState.Outdated else CourseDownloadState.Downloaded
    }
}
