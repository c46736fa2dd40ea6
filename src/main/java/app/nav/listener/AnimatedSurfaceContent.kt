/*
 * Draws a full-screen, partly see-through black Surface with the centered loading image on top,
 * for use as AnimatedVisibility content.
 */
package app.nav.listener

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 로딩 중에 반투명한 검은 `Surface` 위에 로딩 이미지를 그리는 `AnimatedVisibility` 람다.
 */
internal object AnimatedSurfaceContent {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Color reads the value as ARGB, so alpha 0x99 (153 of 255, about 60%) dims the screen
        // below without hiding it.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0x99000000)
        ) { LoadingImageContent() }
    }
}
