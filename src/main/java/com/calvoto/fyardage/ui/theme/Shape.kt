/*
 * Sets the Material shape scale used by GolfGPSTheme: small and medium get 4dp rounded corners,
 * and large stays square.
 */
package com.calvoto.fyardage.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
)
