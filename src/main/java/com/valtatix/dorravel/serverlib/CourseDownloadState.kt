/*
 * A closed set of course download states; only Downloading carries data, a Float progress value.
 */
package com.valtatix.dorravel.serverlib

sealed class CourseDownloadState {
    data object None : CourseDownloadState()

    data object Waiting : CourseDownloadState()
    data class Downloading(val progress: Float) : CourseDownloadState()

    data object Downloaded : CourseDownloadState()

    data object Failed : CourseDownloadState()

    data object Outdated : CourseDownloadState()
}
