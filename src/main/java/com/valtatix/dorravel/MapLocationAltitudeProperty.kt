/*
 * Delegates every read and write to MapLocation's nullable Double altitude property.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.MapLocation
import kotlin.reflect.KMutableProperty1

object MapLocationAltitudeProperty : KMutableProperty1<MapLocation, Double?> by MapLocation::altitude
