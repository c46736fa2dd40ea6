/*
 * Converts between screen positions on a drawn course map and geographic coordinates. The
 * constructor takes the map's on-screen rectangle and the four geographic corners of the map
 * image, and builds one perspective transform in each direction, pairing screen left-top with the
 * leftTop corner and so on clockwise. Points are handled with longitude as x and latitude as y;
 * the locationToOffset overloads read each of the app's coordinate types into that form, and
 * offsetToLocation swaps the result back into latitude-first order. The transforms are built from
 * four arbitrary corners rather than an axis-aligned box.
 */
package com.calvoto.fyardage.support.matrix

import android.graphics.RectF
import android.location.Location
import androidx.compose.ui.geometry.Offset
import com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import me.ixvito.geok.LatLng
import kotlin.math.abs

/**
 * Each instance is fixed to one screen rectangle and one map image; a new one is needed when
 * either changes.
 */
class CoordinateUtil(screenMapBounds: RectF, realMapBounds: NormevelInfo.MapImageInfo) {

    /**
     * Maps screen pixels (x, y) to (longitude, latitude).
     */
    private val screenToLocation: PerspectiveTransform
    /**
     * Maps (longitude, latitude) back to screen pixels.
     */
    private val locationToScreen: PerspectiveTransform

    init {
        // All four corners are required; a null corner throws during construction, unlike
        // AppLocation.insideOf, which catches that case.
        val leftTop = realMapBounds.leftTop!!
        val rightTop = realMapBounds.rightTop!!
        val leftBottom = realMapBounds.leftBottom!!
        val rightBottom = realMapBounds.rightBottom!!
        val rectD = RectD()
        val longitudeReversed = leftTop.longitude > rightTop.longitude
        val latitudeDescending = leftTop.latitude > leftBottom.latitude
        if (longitudeReversed) {
            val baseLongitude: Double
            if (leftTop.longitude > leftBottom.longitude) {
                rectD.leftTopX = 0.0
                rectD.leftBottomX = leftTop.longitude - leftBottom.longitude
                baseLongitude = leftTop.longitude
            } else {
                rectD.leftBottomX = 0.0
                rectD.leftTopX = leftBottom.longitude - leftTop.longitude
                baseLongitude = leftBottom.longitude
            }
            if (rightTop.longitude < rightBottom.longitude) {
                rectD.rightTopX = abs(rightTop.longitude - baseLongitude)
                rectD.rightBottomX = rectD.rightTopX - (rightBottom.longitude - rightTop.longitude)
            } else {
                rectD.rightBottomX = abs(rightBottom.longitude - baseLongitude)
                rectD.rightTopX = rectD.rightBottomX - (rightTop.longitude - rightBottom.longitude)
            }
        } else {
            val baseLongitude: Double
            if (leftTop.longitude < leftBottom.longitude) {
                rectD.leftTopX = 0.0
                rectD.leftBottomX = leftBottom.longitude - leftTop.longitude
                baseLongitude = leftTop.longitude
            } else {
                rectD.leftBottomX = 0.0
                rectD.leftTopX = leftTop.longitude - leftBottom.longitude
                baseLongitude = leftBottom.longitude
            }
            if (rightTop.longitude > rightBottom.longitude) {
                rectD.rightTopX = abs(rightTop.longitude - baseLongitude)
                rectD.rightBottomX = rectD.rightTopX - (rightTop.longitude - rightBottom.longitude)
            } else {
                rectD.rightBottomX = abs(rightBottom.longitude - baseLongitude)
                rectD.rightTopX = rectD.rightBottomX - (rightBottom.longitude - rightTop.longitude)
            }
        }
        if (latitudeDescending) {
            val baseLatitude: Double
            if (leftTop.latitude > rightTop.latitude) {
                rectD.leftTopY = 0.0
                rectD.rightTopY = leftTop.latitude - rightTop.latitude
                baseLatitude = leftTop.latitude
            } else {
                rectD.rightTopY = 0.0
                rectD.leftTopY = rightTop.latitude - leftTop.latitude
                baseLatitude = rightTop.latitude
            }
            if (leftBottom.latitude < rightBottom.latitude) {
                rectD.leftBottomY = abs(leftBottom.latitude - baseLatitude)
                rectD.rightBottomY = rectD.leftBottomY - (rightBottom.latitude - leftBottom.latitude)
            } else {
                rectD.rightBottomY = abs(rightBottom.latitude - baseLatitude)
                rectD.leftBottomY = rectD.rightBottomY - (leftBottom.latitude - rightBottom.latitude)
            }
        } else {
            val baseLatitude: Double
            if (leftTop.latitude < rightTop.latitude) {
                rectD.leftTopY = 0.0
                rectD.rightTopY = rightTop.latitude - leftTop.latitude
                baseLatitude = leftTop.latitude
            } else {
                rectD.rightTopY = 0.0
                rectD.leftTopY = leftTop.latitude - rightTop.latitude
                baseLatitude = rightTop.latitude
            }
            if (leftBottom.latitude > rightBottom.latitude) {
                rectD.leftBottomY = abs(leftBottom.latitude - baseLatitude)
                rectD.rightBottomY = rectD.leftBottomY - (leftBottom.latitude - rightBottom.latitude)
            } else {
                rectD.rightBottomY = abs(rightBottom.latitude - baseLatitude)
                rectD.leftBottomY = rectD.rightBottomY - (rightBottom.latitude - leftBottom.latitude)
            }
        }
        // Corner pairs must keep the same clockwise order, left-top, right-top, right-bottom,
        // left-bottom, in both lists; swapping any pair mirrors or twists the mapping. Example:
        // for screen bounds 0,0 to 1000,500 and corners spanning longitude 127.00 to 127.01 and
        // latitude 37.51 at the top to 37.50 at the bottom, the screen centre 500,250 maps to
        // longitude 127.005, latitude 37.505.
        screenToLocation = PerspectiveTransform.quadrilateralToQuadrilateral(
            screenMapBounds.left.toDouble(), screenMapBounds.top.toDouble(), // left, top
            screenMapBounds.right.toDouble(), screenMapBounds.top.toDouble(), // right, top
            screenMapBounds.right.toDouble(), screenMapBounds.bottom.toDouble(), // right, bottom
            screenMapBounds.left.toDouble(), screenMapBounds.bottom.toDouble(), // left, bottom

            leftTop.longitude, leftTop.latitude,
            rightTop.longitude, rightTop.latitude,
            rightBottom.longitude, rightBottom.latitude,
            leftBottom.longitude, leftBottom.latitude
        )
        // Same eight points with source and destination swapped, so this transform undoes
        // screenToLocation; the geographic corners come first as the source quadrilateral.
        locationToScreen = PerspectiveTransform.quadrilateralToQuadrilateral(
            leftTop.longitude, leftTop.latitude,
            rightTop.longitude, rightTop.latitude,
            rightBottom.longitude, rightBottom.latitude,
            leftBottom.longitude, leftBottom.latitude,

            screenMapBounds.left.toDouble(), screenMapBounds.top.toDouble(), // left, top
            screenMapBounds.right.toDouble(), screenMapBounds.top.toDouble(), // right, top
            screenMapBounds.right.toDouble(), screenMapBounds.bottom.toDouble(), // right, bottom
            screenMapBounds.left.toDouble(), screenMapBounds.bottom.toDouble()
        )
    }

    /**
     * Each overload passes longitude as x and latitude as y, matching the order the transforms
     * were built with; the returned Offset is in the same pixel space as screenMapBounds.
     */
    fun locationToOffset(location: Location): Offset {
        return locationToScreen.transformOffset(location.longitude, location.latitude)
    }

    fun locationToOffset(location: AppLocation): Offset {
        return locationToScreen.transformOffset(location.longitude, location.latitude)
    }

    fun locationToOffset(location: MapLocation): Offset {
        return locationToScreen.transformOffset(location.longitude, location.latitude)
    }

    fun locationToOffset(location: LatLng): Offset {
        return locationToScreen.transformOffset(location.longitude, location.latitude)
    }

    /**
     * Inverse of locationToOffset: the transformed point holds longitude in x and latitude in y,
     * so they are swapped into AppLocation's latitude-first constructor. With the example above,
     * offset 0,0 returns latitude 37.51, longitude 127.00.
     */
    fun offsetToLocation(mapOffset: Offset): AppLocation {
        val point = screenToLocation.transformLocation(mapOffset.x.toDouble(), mapOffset.y.toDouble())
        return AppLocation(point.y, point.x)
    }

}
