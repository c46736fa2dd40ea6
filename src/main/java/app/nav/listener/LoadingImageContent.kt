/*
 * Composable that draws the app-wide loading drawable, 48 dp wide, centered in a box that fills
 * all available space. AnimatedSurfaceContent's Surface calls it.
 */
package app.nav.listener

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * 로딩 이미지를 화면 가운데에 그리는 람다. [AnimatedSurfaceContent]의 `Surface`에서 참조된다.
 */
internal object LoadingImageContent {

    @Composable
    operator fun invoke() {
        // The full-size Box gives the image the whole area to center in. Without fillMaxSize,
        // align would center the image only within a box as small as itself.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // rememberDrawablePainter keeps the painter across recompositions. The string resource
            // supplies the accessibility description.
            Image(
                painter = rememberDrawablePainter(drawable = App.loadingDrawable),
                contentDescription = stringResource(id = R.string.drawable_loading_content_description),
                modifier = Modifier
                    .width(48.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
