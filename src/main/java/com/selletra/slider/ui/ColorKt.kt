/*
 * Defines three opaque Compose colors named for a slider thumb and its active and inactive track.
 */
package com.selletra.slider.ui

import androidx.compose.ui.graphics.Color

val thumbColor = Color(0xFFF0F0F0)
val activeTrackColor = Color(0xFF489CEF)
val inactiveTrackColor = Color(0xFFCCCCCC)
