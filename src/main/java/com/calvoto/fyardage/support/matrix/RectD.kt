/*
 * Stores four corners as separately mutable x/y doubles, defaulting to the origin, so any
 * quadrilateral fits, not only rectangles.
 */
package com.calvoto.fyardage.support.matrix

data class RectD(var leftTopX: Double = 0.0,
                 var leftTopY: Double = 0.0,
                 var rightTopX: Double = 0.0,
                 var rightTopY: Double = 0.0,
                 var rightBottomX: Double = 0.0,
                 var rightBottomY: Double = 0.0,
                 var leftBottomX: Double = 0.0,
                 var leftBottomY: Double = 0.0)
