package app.ui.text

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.withContext

// Runs the cursor blink animation within CursorBlinkContext.
suspend fun cursorBlinkLauncher(animatable: Animatable<Float, AnimationVector1D>) =
    withContext(CursorBlinkContext) { cursorBlinkAnimation(animatable) }
