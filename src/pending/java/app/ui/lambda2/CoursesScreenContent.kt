/*
 * Renders the courses screen body inside padding from the caller, switching between the default
 * list and the search screen on a shared boolean state. The class only stores lists and callbacks
 * and forwards them, and invoke must run from composition because it is composable.
 */
package app.ui.lambda2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.calvoto.fyardage.ui.screen.main.courses.DefaultScreen
import com.calvoto.fyardage.ui.screen.main.courses.SearchScreen

/**
 * Body of the courses screen scaffold: the default list, or the search screen while searching.
 */
internal class CoursesScreenContent(
    val showTitle: Boolean,
    val searchEnabled: Boolean,
    val courses: List<Any?>,
    val filteredCourses: List<Any?>,
    val onCourseSelected: (Any?, Any?) -> Unit,
    val onSearchChanged: (Any?, Any?) -> Unit,
    val onCountrySelected: (Any?) -> Unit,
    val onBack: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val countries: List<Any?>,
    val onFilter: (Any?) -> Unit,
    val onSort: (Any?) -> Unit,
    val searchState: MutableState<Boolean>,
    // change flags of the enclosing composable
    val paramBits: Int,
    val paramBitsAlt: Int,
    val searchResults: List<Any?>,
    val onSearchResultSelected: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Applying paddingValues keeps the body out of the area the scaffold reserves.
        Box(modifier = Modifier.padding(paddingValues)) {
            // Reading searchState here makes this block recompose when it changes, so flipping it
            // swaps the two screens.
            if (!searchState.value) {
                // Keyed on searchState, the callback is reused across recompositions and rebuilt
                // only if a different state object is passed; it sets true, which shows
                // SearchScreen.
                val onStartSearch = remember(searchState) { { searchState.value = true } }
                DefaultScreen(showTitle, searchEnabled, courses, filteredCourses, onCourseSelected, onSearchChanged, onCountrySelected, onBack, onRefresh, countries, onFilter, onSort, onStartSearch)
            } else {
                SearchScreen(searchEnabled, searchResults, onSearchResultSelected, onCourseSelected, onSearchChanged, onCountrySelected)
            }
        }
    }
}
