// RippleTheme is deprecated as an error in Material 1.7; this theme keeps its given form.
@file:Suppress("DEPRECATION_ERROR")

package com.calvoto.fyardage.ui.screen.main

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Every ripple alpha is zero, so ripples draw nothing whatever the color.
 */
object NoRippleTheme : RippleTheme {
  @Composable
  override fun defaultColor(): Color = Color.Unspecified

  @Composable
  override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
