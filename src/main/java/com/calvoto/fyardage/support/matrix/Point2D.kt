/*
 * Immutable pair of double-precision x and y coordinates, compared by value.
 */
package com.calvoto.fyardage.support.matrix

data class Point2D(val x: Double, val y: Double)
