/*
 * Immutable segment between two Offset2 points, p0 and p1, compared by value.
 */
package com.valtatix.dorravel

data class Line(val p0: Offset2, val p1: Offset2)
