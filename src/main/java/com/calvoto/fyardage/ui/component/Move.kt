/*
 * Holds a zoom factor paired with a pan offset.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.ui.geometry.Offset

data class Move(
    val zoom: Float,
    val offset: Offset,
)
