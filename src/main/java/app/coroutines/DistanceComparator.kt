/*
 * Compares clubs by their distance from one fixed location, recomputed on every comparison.
 */
package app.coroutines

import android.location.Location
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/** Orders clubs by their distance from [location], nearest first. */
class DistanceComparator(private val location: Location) : Comparator<GolfCourseItem> {
    override fun compare(o1: GolfCourseItem, o2: GolfCourseItem): Int =
        distanceTo(o1).compareTo(distanceTo(o2))

    private fun distanceTo(club: GolfCourseItem): Float = FloatArray(1).also {
        // locationY goes in as latitude and locationX as longitude; the metres land in slot 0.
        Location.distanceBetween(location.latitude, location.longitude, club.locationY, club.locationX, it)
    }[0]
}
