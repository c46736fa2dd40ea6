/*
 * Fills the available space with the theme background colour inside an animated-visibility block;
 * the Surface holds no content of its own.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class WebScreenSurface {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
        }
    }
}
