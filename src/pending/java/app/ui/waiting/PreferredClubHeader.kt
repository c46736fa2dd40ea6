/*
 * Renders a NormevelInfo as part of a row: a 24dp image, an 8dp gap, then the preferred club name
 * in bold titleLarge type. Content is a RowScope extension, so it must be called from inside a
 * Row.
 */
package app.ui.waiting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose2.ComposeHelpers
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

// Shows an icon and the preferred club name
class PreferredClubHeader(private val info: NormevelInfo) {
   @Composable
   fun RowScope.Content() {
      // The fixed 24dp size keeps the icon the same size whatever the drawable's own dimensions
      // are.
      Image(
         painter = painterResource(id = R.drawable.image_deamon_1_1),
         contentDescription = null,
         modifier = Modifier.size(24.dp)
      )

      ComposeHelpers.spacerWidth(8, Modifier)

      // The text has no width modifier, so TextAlign.Center affects the layout only when the name
      // wraps onto several lines.
      Text(
         text = info.preferredClubName,
         textAlign = TextAlign.Center,
         style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
      )
   }
}
