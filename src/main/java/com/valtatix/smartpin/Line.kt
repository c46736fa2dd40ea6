/*
 * Holds a line segment between two Offset2 endpoints, p0 and p1.
 */
package com.valtatix.smartpin

data class Line(
    val p0: Offset2,
    val p1: Offset2,
)
