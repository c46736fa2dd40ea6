/*
 * Creates observable Compose state for a scale factor, starting at 1.0.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun ScaleStateFactory(): MutableState<Float> {
    return mutableStateOf(1.0f)
}
