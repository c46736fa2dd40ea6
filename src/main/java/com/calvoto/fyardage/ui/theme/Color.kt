/*
 * Defines the app's fixed palette as top-level Compose Color values. Theme.kt feeds some of them
 * into the Material color scheme, and code reads the chart-named values directly. Each literal is
 * 0xAARRGGBB, so the leading FF makes every color fully opaque.
 */
package com.calvoto.fyardage.ui.theme

import androidx.compose.ui.graphics.Color

// App Colors
val orangeColor = Color(0xFFFFB703)
val orangeDeepColor = Color(0xFFF68D0D)
val orangeTrueDeepColor = Color(0xFFF65D0D)
val orangeDarkColor = Color(0xFF78290F)
val orangeMediumColor = Color(0xFFD67D0D)
/**
 * Same value as greenPointColor, but it is a separate val, so editing one does not change the
 * other.
 */
val bannerBackgroundColor = Color(0xFF15E732)

val surfaceColor = Color(0xFF222328)
val backgroundColor = Color(0xFF37373D)

val greenPointColor = Color(0xFF15E732)

val facebookColor = Color(0xFF4267B2)

val disabledColor = Color.Gray

val scorePieChartColor1 = Color(0xFF79D500)
val scorePieChartColor2 = Color(0xFF7591FF)
val scorePieChartColor3 = Color(0xFFF68D0D)
val scorePieChartColor4 = Color(0xFFFF545F)
val scorePieChartColor5 = Color(0xFFDCDCDC)
val scoreLineChartColor = Color(0xFF7591FF)

val puttPieChartColor1 = Color(0xFF79D500)
val puttPieChartColor2 = Color(0xFFF68D0D)
val puttPieChartColor3 = Color(0xFFDCDCDC)
val puttLineChartColor = Color(0xFF7591FF)

val fairwayHitBarChartColor1 = Color(0xFFB450DC)
val fairwayHitBarChartColor2 = Color(0xFFFFE094)
val fairwayHitBarChartColor3 = Color(0xFFD0D0D0)

val girLineChartColor = Color(0xFFB450DC)

val scorePerParLineChartColor1 = Color(0xFFB450DC)
val scorePerParLineChartColor2 = Color(0xFF1AF680)
val scorePerParLineChartColor3 = Color(0xFF7591FF)
