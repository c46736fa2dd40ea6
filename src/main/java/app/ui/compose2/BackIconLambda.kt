/*
 * Holds one shared composable that draws the auto-mirrored back arrow, with the cd_back string as
 * its content description for accessibility.
 */
package app.ui.compose2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

class BackIconLambda {
  companion object {
    val backIconInstance: @Composable () -> Unit = {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(id = R.string.cd_back))
    }
  }
}
