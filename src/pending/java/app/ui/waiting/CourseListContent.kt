/*
 * Fills a lazy list with one card per course, each holding a CourseItemContent row; the dismiss
 * callback becomes that row's click action.
 */
package app.ui.waiting

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.SheetState
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class CourseListContent(
    private val courses: List<NormevelInfo.CourseInfo>,
    private val viewModel: GameWaitingViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: Function0<Unit>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(courses) { course ->
            Card {
                // A new CourseItemContent is built for each item and invoked with the card's
                // column scope as its receiver.
                CourseItemContent(sheetState, viewModel, course, onDismiss, scope)(this)
            }
        }
    }
}
