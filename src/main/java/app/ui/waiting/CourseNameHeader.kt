/*
 * Renders a course info value as part of a row: a decorative image followed by the course's
 * preferred name. Content is an extension on RowScope, so it can be called only inside a Row's
 * content, where the image and the text are laid out side by side.
 */
package app.ui.waiting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

// Shows an icon and the preferred course name
class CourseNameHeader(private val info: NormevelInfo.CourseInfo) {
   @Composable
   fun RowScope.Content() {
      // A null contentDescription makes accessibility services treat the image as decorative.
      Image(
         painter = painterResource(id = R.drawable.image_deamon_2_9),
         contentDescription = null
      )

      // The text takes the width left after the image and is centered in it, with 8dp of
      // horizontal padding on each side.
      Text(
         text = info.preferredCourseName,
         modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .fillMaxWidth(),
         textAlign = TextAlign.Center,
         overflow = TextOverflow.Ellipsis,
         style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
      )
   }
}
