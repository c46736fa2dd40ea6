/*
 * Provides one shared composable that fills the available space and centres the app's loading
 * drawable at 48dp wide, labelled with the loading_description string.
 */
package app.ui.compose2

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

class LoadingImageLambda {
  companion object {
    val instance: @Composable () -> Unit = {
      Box(Modifier.fillMaxSize()) {
        // rememberDrawablePainter keeps the painter across recompositions and runs the drawable if
        // it is animatable.
        Image(
          rememberDrawablePainter(App.loadingDrawable),
          stringResource(R.string.loading_description),
          Modifier.width(48.dp).align(Alignment.Center)
        )
      }
    }
  }
}
