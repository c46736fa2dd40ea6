/*
 * Fills the screen with a Surface in the current theme's background color and draws the root
 * screen inside it.
 */
package app.nav.listener

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * 루트 스크린 전체를 `Surface`로 감싸기 위한 람다. `GolfGPSTheme` 람다에서 참조된다.
 */
internal object RootSurfaceContent {

    @Composable
    operator fun invoke() {
        // The color comes from whichever MaterialTheme encloses this call, which is GolfGPSTheme
        // when reached through RootComposables.THEME_PREVIEW.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) { RootComposables.ROOT_SCREEN() }
    }
}
