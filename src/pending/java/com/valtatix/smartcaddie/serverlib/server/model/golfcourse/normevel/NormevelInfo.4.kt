/*
 * Holds a course model with a nested HoleInfo whose every constructor parameter has a default, so
 * callers can pass only the fields they know: identifiers and par start at 0, the movie path and
 * map image at null. Each of the eight collection defaults calls cd.b_2.j0() again on every
 * construction that leaves that argument out.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import ah.g_2
import ah.i_2
import androidx.annotation.Keep
import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import qk.h_2

@h_2
@Keep
open class NormevelInfo : i_2 {

    // Embedded per-hole layout: identifiers, movie and map image, and the location lists of the hole's areas.
    @h_2
    @Keep
    open class HoleInfo(
        var golfholeSeq: Long = 0L,
        var holeNumber: Int = 0,
        var holeId: Int = 0,
        var par: Int = 0,
        var holeMoviePath: String? = null,
        var mapImage: MapImageInfo? = null,
        var centralPathList: g_2<MapLocation> = cd.b_2.j0(),
        var greenLocationList: g_2<GreenInfo> = cd.b_2.j0(),
        var perimeterList: g_2<MapLocation> = cd.b_2.j0(),
        var teeLocationList: g_2<MapLocation> = cd.b_2.j0(),
        var greenList: g_2<Elements> = cd.b_2.j0(),
        var teeboxList: g_2<Elements> = cd.b_2.j0(),
        var fairwayList: g_2<Elements> = cd.b_2.j0(),
        var bunkerList: g_2<Elements> = cd.b_2.j0()
    ) : ah.b_2
}
