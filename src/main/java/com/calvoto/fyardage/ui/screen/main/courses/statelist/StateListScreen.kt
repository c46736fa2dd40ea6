/*
 * Shows one country's states as a tappable list and sends a tap to that state's course list.
 * StateListScreen gets a StateListViewModel from Koin and starts loading once through
 * LoadStatesLambda. It then passes the model's current states, with nulls dropped, into the
 * stateless StateListUI. A tap fills the countryCode and stateCode placeholders of the
 * CourseListByState route and navigates with PopUpToCourseSelectorLambda, and back pops the
 * courses stack.
 */
package com.calvoto.fyardage.ui.screen.main.courses.statelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.statelist.lambdas.LoadStatesLambda
import app.statelist.lambdas.PopUpToCourseSelectorLambda
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.screen.main.courses.localCoursesNavController
import com.calvoto.fyardage.viewmodel.StateListViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun StateListScreen(countryCode: String?) {
    // The screen must sit under a provider of localCoursesNavController, or this throws.
    val coursesNavController = localCoursesNavController.current!!
    Timber.d("countryCode $countryCode")
    val model = koinViewModel<StateListViewModel>()
    // A constant key runs the load only when the screen enters composition, not on recomposition.
    LaunchedEffect(true, block = LoadStatesLambda(countryCode, model))
    StateListUI(
        states = model.states.value?.filterNotNull(),
        onItemClick = { stateName ->
            coursesNavController.navigate(
                CourseSelectorNav.CourseListByState.route.replace("{countryCode}", "$countryCode").replace("{stateCode}", stateName),
                PopUpToCourseSelectorLambda
            )
        },
        titleName = countryCode ?: "",
        onBackPress = { coursesNavController.popBackStack() },
    )
}

/**
 * A null or empty states list renders an empty column, because of orEmpty below.
 */
@Composable
fun StateListUI(
    states: List<State>? = null,
    titleName: String = "",
    onItemClick: (String) -> Unit = {},
    onBackPress: () -> Unit = {},
) {
    // The list state is remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    ScaffoldDefaultUI(
        visible = true,
        title = { Text(text = titleName) },
        onNavigate = onBackPress,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            state = listState,
        ) {
            // States are listed alphabetically by their preferred name
            items(states?.sortedBy { it.preferredStateName }.orEmpty()) { state ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(state.stateEng) }
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // The row shows preferredStateName, but the tap passes stateEng to the route,
                    // so the two can differ.
                    Text(text = state.preferredStateName)
                }
                // A divider follows every row, including the last.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color.Gray
                )
            }
        }
    }
}
