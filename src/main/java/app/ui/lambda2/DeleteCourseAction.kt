/*
 * Acts as a plain () -> Unit click handler: it deletes the selected course, shows a toast, then
 * hides the dialog.
 */
package app.ui.lambda2

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel

class DeleteCourseAction(
    val viewModel: MainCoursesViewModel,
    val selectedCourseId: MutableState<Long>,
    val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The id is read when clicked, so the latest selection is deleted.
        viewModel.deleteNormevelInfo(selectedCourseId.value)
        App.showToast(R.string.course_list_fragment_delete_complete_toast_text)
        dialogVisible.value = false
    }
}
