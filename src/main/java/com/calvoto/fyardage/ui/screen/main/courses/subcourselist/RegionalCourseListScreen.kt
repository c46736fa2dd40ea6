/*
 * Shows the golf courses of one country or state. The stateful screen takes the nav controller and
 * view model from composition locals and asks the view model once to load the region's courses. It
 * then hands the loaded list, plus select, group and back handlers built by CourseUtil, to a
 * stateless UI. That UI draws a titled scaffold around a lazy column of CourseItem rows.
 */
package com.calvoto.fyardage.ui.screen.main.courses.subcourselist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.main.courses.CourseItem
import com.calvoto.fyardage.ui.screen.main.courses.localCoursesNavController
import com.calvoto.fyardage.ui.screen.main.courses.localCoursesViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

import timber.log.Timber

@Composable
fun RegionalCourseListScreen(
    highlighted: Boolean,
    countryCode: String?,
    stateCode: String? = null,
) {
    Timber.d("countryCode $countryCode, stateCode $stateCode")
    // The !! throws if this screen is composed where these locals hold null.
    val mainCoursesNavController = localCoursesNavController.current!!
    val mainCoursesViewModel = localCoursesViewModel.current!!

    // The constant key runs the load once on entering composition, not on recomposition. A null
    // country code is sent as an empty string.
    LaunchedEffect(key1 = true) {
        mainCoursesViewModel.getRegionalCourses(countryCode ?: "", stateCode)

    }

    val regionalCourses = mainCoursesViewModel.regionalCourses
    // stateCode goes into the regionName slot, so the title prefers the state code.
    com.calvoto.fyardage.ui.screen.main.courses.subcourselist.RegionalCourseListUI(
        highlighted,
        countryCode,
        stateCode,
        regionalCourses,
        CourseUtil.onSelectCourse(
            mainCoursesViewModel,
            highlighted,
            mainCoursesNavController
        ),
        CourseUtil.onSelectCourseGroup(
            mainCoursesViewModel,
            highlighted,
            mainCoursesNavController
        ),
        CourseUtil.onBack(
            mainCoursesNavController,
            mainCoursesViewModel
        )
    )
}

@Composable
fun RegionalCourseListUI(
    highlighted: Boolean,
    countryCode: String? = null,
    regionName: String? = null,
    list: List<GolfCourseItem>? = null,
    onCourseClick: (Long, Long) -> Unit = { _, _ -> },
    onGroupSelect: (Long, Long) -> Unit = { _, _ -> },
    onBack: () -> Unit = {}
) {
    val state = rememberLazyListState()
    ScaffoldDefaultUI(
        true,
        {
            // For example, state "CA" shows "CA", no state with country "US" shows "US", and both
            // null show an empty title.
            Text(text = regionName ?: countryCode ?: "")
        },
        onNavigate = onBack
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            state = state
        ) {
            // A null list leaves the column empty.
            if (list != null) {
                // The assignment below writes into the list's own item objects each time a row is
                // composed.
                items(list) { item ->
                    // Courses of a region are shown under the region's country code
                    item.countryCode = countryCode
                    CourseItem(
                        highlighted,
                        item,
                        onCourseClick,
                        onGroupSelect,
                        {}
                    )
                }
            }
        }
    }
}
