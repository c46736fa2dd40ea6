package me.ixvito.geok.geometry

import me.ixvito.geok.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AdvPolygonTest {
    // A green of about 22 m by 22 m, its vertices counter-clockwise.
    private val green = AdvPolygon(
        LatLng(37.4000, 127.1000), LatLng(37.4000, 127.10025),
        LatLng(37.4002, 127.10025), LatLng(37.4002, 127.1000),
    )

    @Test
    fun distanceToTheGreenAndContainmentOfItsExpandedOutline() {
        val center = green.centroid
        assertEquals(37.4001, center.latitude, 1e-9)
        assertEquals(127.100125, center.longitude, 1e-9)
        val tee = LatLng(37.3990, 127.100125)
        // Geodesic distance on WGS84: 0.0011 degrees of latitude near 37.4 degrees north.
        assertEquals(122.08, tee.distanceTo(center), 0.05)
        assertTrue(green.contains(center))
        assertFalse(green.contains(tee))
        // A pin 3 m east of the edge is off the green but inside its 5 m check range.
        val pin = LatLng(37.4001, 127.10025 + 3 / 88_470.0)
        assertFalse(green.contains(pin))
        assertTrue(green.getExpandedAdvPolygon(5.0).contains(pin))
        assertFalse(green.getExpandedAdvPolygon(2.0).contains(pin))
    }

    @Test
    fun aClosedOutlineIsExpandedAtItsFirstCornerToo() {
        val closedGreen = AdvPolygon(green.boundary + green.boundary.first())
        // 3 m west of the green, next to its first (south-west) corner.
        val pin = LatLng(37.40005, 127.1000 - 3 / 88_470.0)
        assertTrue(closedGreen.getExpandedAdvPolygon(5.0).contains(pin))
    }

    @Test
    fun aLineAlongALatitudeCrossesTheGreenOnlyAtItsEdges() {
        // A player due west of the pin: the front and the back of the green, nothing else.
        val crossings = green.intersectionWith(Pair(LatLng(37.4001, 127.0990), LatLng(37.4001, 127.100125)))
        assertEquals(2, crossings.size)
        crossings.forEach { assertEquals(37.4001, it.latitude, 1e-9) }
        assertEquals(listOf(127.1000, 127.10025), crossings.map { it.longitude }.sorted())
    }

    @Test
    fun distancesAndAreaFollowTheEllipsoidAndTheSphere() {
        // Vincenty's own example, Flinders Peak to Buninyong.
        val flindersPeak = LatLng(-(37 + 57 / 60.0 + 3.7203 / 3600), 144 + 25 / 60.0 + 29.5244 / 3600)
        val buninyong = LatLng(-(37 + 39 / 60.0 + 10.1561 / 3600), 143 + 55 / 60.0 + 35.3839 / 3600)
        assertEquals(54_972.271, flindersPeak.distanceTo(buninyong), 0.001)
        assertEquals(110_574.389, LatLng(0.0, 0.0).distanceTo(LatLng(1.0, 0.0)), 0.01)
        val square = AdvPolygon(LatLng(0.0, 0.0), LatLng(0.001, 0.0), LatLng(0.001, 0.001), LatLng(0.0, 0.001))
        assertEquals(12_392.0, square.area(), 1.0)
        assertEquals(88.666, green.perimeter, 0.05)
    }

    @Test
    fun verticesCountAsContainedAndAPolygonNeedsThreePoints() {
        assertTrue(green.contains(LatLng(37.4000, 127.1000)))
        assertThrows(IllegalArgumentException::class.java) {
            AdvPolygon(LatLng(37.4, 127.1), LatLng(37.5, 127.1))
        }
    }
}
