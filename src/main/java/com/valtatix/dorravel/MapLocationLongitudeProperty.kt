/*
 * Delegates every read and write to MapLocation's longitude, a non-null Double.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.MapLocation
import kotlin.reflect.KMutableProperty1

object MapLocationLongitudeProperty : KMutableProperty1<MapLocation, Double> by MapLocation::longitude
