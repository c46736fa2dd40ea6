package com.valtatix.smartpin.gbc

import android.location.Location
import com.valtatix.smartpin.support.AdvPolygon
import me.ixvito.geok.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmartPinMapInfoTest {
    // Course 1, hole 7: one green of about 22 m square with its center, and a tee box south of it.
    private val mapInfo = SmartPinMapInfo(10001).apply {
        courses += GBCCourse(1).apply {
            holes += GBCHole(7, 4).apply {
                teeboxArea = AdvPolygon(LatLng(37.3980, 127.1000), LatLng(37.3980, 127.1002), LatLng(37.3981, 127.1002), LatLng(37.3981, 127.1000))
                defaultGreenAreas += AdvPolygon(LatLng(37.4000, 127.1000), LatLng(37.4000, 127.10025), LatLng(37.4002, 127.10025), LatLng(37.4002, 127.1000))
                greenCenter += Location("test").apply { latitude = 37.4001; longitude = 127.100125 }
            }
        }
    }

    @Test
    fun aPinOnTheGreenIsFoundAndOneJustOffItIsMovedToTheGreenEdge() {
        assertEquals(Triple(1, 7, 1), mapInfo.findGreen(37.40015, 127.1001))
        assertEquals(Pair(1, 7), mapInfo.findTeebox(37.39805, 127.1001))
        val onGreen = mapInfo.getFilteredLocation(37.40015, 127.1001)!!
        assertEquals(37.40015, onGreen.latitude, 1e-9)
        // 3 m east of the green: outside it, but inside a 5 m check range, so it moves onto the edge.
        val offGreen = 127.10025 + 3 / 88_470.0
        assertNull(mapInfo.findGreen(37.4001, offGreen))
        mapInfo.setGreenCheckRange(5.0)
        assertEquals(Triple(1, 7, 1), mapInfo.findGreen(37.4001, offGreen))
        val moved = mapInfo.getFilteredLocation(37.4001, offGreen)!!
        assertEquals(37.4001, moved.latitude, 1e-7)
        assertEquals(127.10025, moved.longitude, 1e-7)
    }

    @Test
    fun aClosedGreenOutlineKeepsItsFirstCornerInTheCheckRange() {
        val green = mapInfo.courses.single().holes.single().defaultGreenAreas
        green[0] = AdvPolygon(green[0].boundary + green[0].boundary.first())
        mapInfo.setGreenCheckRange(5.0)
        // 3 m west of the green, next to its first (south-west) corner.
        assertEquals(Triple(1, 7, 1), mapInfo.findGreen(37.40005, 127.1000 - 3 / 88_470.0))
    }

    @Test
    fun aPinFarFromEveryGreenHasNoFilteredLocation() {
        mapInfo.setGreenCheckRange(5.0)
        assertNull(mapInfo.getFilteredLocation(37.4010, 127.1001))
        assertNull(mapInfo.findTeebox(37.4010, 127.1001))
    }
}
