/*
 * Builds the app's text styles: one font family made of three Poppins weights, and a Material
 * Typography whose roles all draw from it. GolfGPSTheme passes typography to MaterialTheme, so
 * composables read these styles through MaterialTheme.typography.
 */
package com.calvoto.fyardage.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.R

/**
 * Maps each weight to its font resource. Every style below asks for Normal or Medium, so the Bold
 * face is used only when a caller overrides fontWeight to Bold. Other weights fall back to the
 * closest of these three through Compose font matching.
 */
val defaultFontFamily = FontFamily(
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_regular, FontWeight.Normal)
)

/**
 * Sizes and line heights are in sp, so both scale with the user's font-size setting. Each line
 * height sits a few sp above its size; for example, bodyLarge puts 17sp text on 20sp lines, which
 * leaves 3sp of spacing. displayLarge and headlineLarge share a 32sp size but differ in weight and
 * in line height, 37sp against 38sp.
 */
val typography = Typography(
    displayLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 37.sp,
    ),
    displayMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 32.sp,
    ),
    displaySmall = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 28.sp,
    ),

    headlineLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = defaultFontFamily,
        lineHeight = 38.sp,
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = defaultFontFamily,
        lineHeight = 33.sp,
    ),
    headlineSmall = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = defaultFontFamily,
        lineHeight = 29.sp,
    ),

    titleLarge = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 23.sp,
    ),
    titleMedium = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 18.sp,
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 16.sp,
    ),
    bodyLarge = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 20.sp,
    ),
    bodyMedium = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 17.sp,
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 14.sp,
    ),
    labelLarge = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 15.sp,
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 14.sp,
    ),
    labelSmall = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = defaultFontFamily,
        lineHeight = 13.sp,
    ),
)
