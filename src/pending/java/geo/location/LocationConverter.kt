/*
 * Converts an AppLocation into one of three location types chosen by kind, reusing the
 * AppLocation's stored source object when non-null.
 */
package geo.location

import android.location.Location
import com.calvoto.fyardage.support.matrix.AppLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import me.ixvito.geok.LatLng

class LocationConverter(
    val kind: Int,
    val location: AppLocation,
) : () -> Any? {

  override fun invoke(): Any? = when (kind) {
    0 -> location.sourceLatLng ?: LatLng(
        location.latitude,
        location.longitude,
    )
    // Otherwise builds a new platform Location carrying only latitude and longitude.
    1 -> location.sourceLocation ?: Location("Fairway").apply {
        latitude = location.latitude
        longitude = location.longitude
    }
    else -> location.sourceMapLocation ?: MapLocation(
        location.latitude,
        location.longitude,
    )
  }
}
