/*
 * Draws the course-finish drawable so it fills the row space, scaled to fit without cropping. It
 * shares that drawable with the all-course icon and differs only in its out-course accessibility
 * description.
 */
package app.round

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

@Composable
internal fun RowScope.OutCourseResultIconSingleton() {
    Image(
        painter = painterResource(id = R.drawable.ic_course_finish),
        contentDescription = stringResource(id = R.string.out_course_result_icon),
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
