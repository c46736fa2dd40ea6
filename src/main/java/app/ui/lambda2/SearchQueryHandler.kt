/*
 * Serves as the search callback: it trims the query and either shows a too-short toast or asks the
 * view model to search courses.
 */
package app.ui.lambda2

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel

class SearchQueryHandler(
    private val viewModel: MainCoursesViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
            val trimmedQuery = query.trim()
            // For example, " a " trims to "a", which has length 1, so only the toast appears; "ab"
            // starts a search.
            if (trimmedQuery.length < 2) {
                App.showToast(R.string.msg_search_too_short)
            } else {
                viewModel.getSearchCourses(trimmedQuery)
            }
    }
}
