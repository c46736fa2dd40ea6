/*
 * Represents one club with its courses and runs point lookups against their geometry. The green
 * and tee box searches walk courses, then holes, in list order and return at the first match. For
 * green tests, a hole's base polygons are checked before its expanded ones, so the expanded ones
 * count only after setGreenCheckRange has filled them.
 */
package com.valtatix.smartpin.gbc

import android.location.Location
import com.valtatix.smartpin.support.AdvPolygon
import me.ixvito.geok.LatLng
import me.ixvito.geok.intersectionsWith
import java.util.Locale

data class SmartPinMapInfo(val ccid: Int) {

    lateinit var clubNameKo: String
    lateinit var clubNameEn: String
    lateinit var clubNameEtc: String

    lateinit var location: Location

    val courses: MutableList<GBCCourse> = arrayListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartPinMapInfo) return false
        return ccid == other.ccid
    }

    override fun hashCode(): Int {
        return ccid.hashCode()
    }

    /**
     * Returns course id, hole number and a 1-based green index. For example, a point lying only in
     * greenAreas[1] gives Triple(courseId, holeNum, 2).
     */
    fun findGreen(latitude: Double, longitude: Double): Triple<Int, Int, Int>? {
        val coordinate = LatLng(latitude, longitude)

        for (course in courses) {
            for (hole in course.holes) {
                val default = hole.defaultGreenAreas.indexOfFirst { it.contains(coordinate) }
                val appended = if (default == -1) {
                    hole.greenAreas.indexOfFirst { it.contains(coordinate) }
                } else default

                if (appended != -1) return Triple(course.courseId, hole.holeNum, appended + 1)
            }
        }
        return null
    }

    fun findTeebox(latitude: Double, longitude: Double): Pair<Int, Int>? {
        val coordinate = LatLng(latitude, longitude)

        for (course in courses) {
            for (hole in course.holes) {
                // teeboxArea is lateinit, so a hole that never had it assigned throws here.
                if (hole.teeboxArea.contains(coordinate)) return Pair(course.courseId, hole.holeNum)
            }
        }
        return null
    }

    fun getFilteredLocation(latitude: Double, longitude: Double): Location? {
        var coordinate = LatLng(latitude, longitude)

        for (course in courses) {
            for (hole in course.holes) {
                val default =
                    hole.defaultGreenAreas.indexOfFirst { it.contains(coordinate) }
                val appended = if (default == -1) {
                    hole.greenAreas.indexOfFirst { it.contains(coordinate) }
                } else default

                // The matched index is reused for greenCenter and defaultGreenAreas, so each list
                // needs an entry for every green of the hole.
                if (appended != -1) {
                    // Builds a segment from the green center to the point and intersects it with
                    // the base green's boundary. When crossings exist, the first one replaces the
                    // point, which can pull a point in the expanded zone onto the base edge.
                    val intersections = intersectionsWith(
                        Pair(
                            LatLng(
                                hole.greenCenter[appended].latitude, hole.greenCenter[appended].longitude
                            ), coordinate
                        ), hole.defaultGreenAreas[appended].closedBoundary
                    ) // 교점이 있다면 교점 우선
                    if (intersections.isNotEmpty()) coordinate = intersections.first()

                    // Only latitude and longitude are set on the result, and "SmartPin" is its
                    // provider name.
                    return Location("SmartPin").apply {
                        this.latitude = coordinate.latitude
                        this.longitude = coordinate.longitude
                    }
                }
            }
        }
        return null
    }

    fun getPreferredClubName(): String {
        return when {
            // Follows the same locale fallback as the course name: Korean, then Etc for any
            // non-English locale, then the first non-empty name, else "Unknown".
            Locale.getDefault().language == Locale.KOREAN.language && clubNameKo.isNotEmpty() -> clubNameKo

            Locale.getDefault().language != Locale.ENGLISH.language && clubNameEtc.isNotEmpty() -> {
                clubNameEtc
            }

            else -> listOf(
                clubNameEn, clubNameKo, clubNameEtc
            ).firstOrNull { it.isNotEmpty() } ?: "Unknown"
        }
    }

    fun setGreenCheckRange(rangeMeter: Double) {
        // Each course forwards the range to its holes, which rebuild their expanded greens.
        courses.forEach { course ->
            course.setGreenCheckRange(rangeMeter)
        }
    }
}
