/*
 * Draws the nearby-course area in one of three states chosen by the course list. A null list shows
 * a translucent overlay around NearbyCourseListContent, which gets the location and permission
 * inputs. An empty list shows a centered pin image with a message. A non-empty list becomes a
 * width-capped lazy list built by CourseListLazyContent, with the click callbacks and index passed
 * through.
 */
package app.ui.lambda2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.MultiplePermissionsState

@Composable
fun NearbyCourseListContent2(
    courses: List<NearbyCourse>?,
    showDistance: Boolean,
    onCourseClick: (NearbyCourse, Boolean) -> Unit,
    onFavoriteClick: (NearbyCourse, Boolean) -> Unit,
    onCourseSelect: (NearbyCourse) -> Unit,
    index: Int,
    isLocationChecking: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissionState: MultiplePermissionsState
) {
    // Order matters: null is tested first, so the isEmpty branch and the list branch only ever see
    // a non-null list.
    when {
        courses == null -> {
            // Translucent black overlay while no course list is available
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color(0x99000000)
            ) {
                // In this state only isLocationChecking and permissionLauncher are used; the
                // course callbacks and index play no part.
                NearbyCourseListContent(
                    isLocationChecking = isLocationChecking,
                    permissionLauncher = permissionLauncher
                )
            }
        }
        // An empty list gives a fixed placeholder, so showDistance and every callback are ignored
        // here.
        courses.isEmpty() -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image has a null contentDescription, so accessibility services skip it.
                    Image(
                        painter = painterResource(id = com.calvoto.fyardage.R.drawable.pin_blue_2x),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(id = com.calvoto.fyardage.R.string.empty_course_near),
                        color = Color.Gray
                    )
                }
            }
        }
        else -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Fills the height but caps the width at 500 dp, so on wide screens the outer Box
                // keeps the list centered rather than stretched.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(max = 500.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // CourseListLazyContent builds the LazyColumn's content: kind is fixed at 0,
                    // showDistance becomes expanded, and onCourseSelect becomes onDetailClick.
                    LazyColumn(
                        content = CourseListLazyContent(
                            kind = 0,
                            courses = courses,
                            expanded = showDistance,
                            onCourseClick = onCourseClick,
                            onFavoriteClick = onFavoriteClick,
                            onDetailClick = onCourseSelect,
                            index = index
                        )
                    )
                }
            }
        }
    }
}
