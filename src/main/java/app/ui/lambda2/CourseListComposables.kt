/*
 * Three parameterless composables show the course title string, the nearby course list, and that
 * same list wrapped in a Surface.
 */
package app.ui.lambda2

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.courses.NearbyCourseList

@Composable
fun PreviewText() {
    Text(stringResource(R.string.feature_course_title))
}

@Composable
fun PreviewNearbyList() {
    NearbyCourseList(true, true)
}

@Composable
fun PreviewSurface() {
    Surface {
        PreviewNearbyList()
    }
}
