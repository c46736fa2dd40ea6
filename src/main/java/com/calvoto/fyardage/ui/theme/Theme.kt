/*
 * Wraps content in MaterialTheme with the app's single light color scheme, the typography from
 * Type.kt and the shapes from Shape.kt.
 */
package com.calvoto.fyardage.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Built once at file level. Roles that are not listed keep the lightColorScheme defaults, and
 * error reuses orangeColor, the same value as primaryContainer.
 */
private val colorScheme = lightColorScheme(
    primary = orangeDeepColor,
    onPrimary = Color.White,
    primaryContainer = orangeColor,
    onPrimaryContainer = orangeDarkColor,
    background = backgroundColor,
    onBackground = Color.White,
    surface = surfaceColor,
    onSurface = Color.White,
    surfaceVariant = surfaceColor,
    onSurfaceVariant = Color.White,
    error = orangeColor,
    onError = Color.White,
    errorContainer = backgroundColor,
    onErrorContainer = Color.White,
)

@Composable
fun GolfGPSTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
