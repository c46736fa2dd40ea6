package app.ui.waiting

import androidx.compose.material3.SheetState
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Stores the selected course in the view model, hides the sheet, then runs the follow-up action
class CourseSelectHandler(
   private val state: SheetState,
   private val viewModel: GameWaitingViewModel,
   private val info: NormevelInfo.CourseInfo,
   private val function: () -> Unit,
   private val scope: CoroutineScope,
) : () -> Unit {
   override fun invoke() {
      // Stored before the hide starts, so the selection stays even if hiding is cancelled.
      viewModel.searchedCourse.value = info
      // invokeOnCompletion also runs when the hide is cancelled, so function runs only once the sheet is hidden.
      scope.launch { SheetHideOnCourseSelect(state).run() }.invokeOnCompletion { if (!state.isVisible) function() }
   }
}
