/*
 * Usable as a (MapType) -> Unit callback; the screen state is always updated, even with no view
 * model.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

/** 지도 유형 변경 시 화면 상태와 뷰모델 상태를 함께 갱신한다. */
internal class RoundMapTypeSetter(
    private val viewModel: InCourseInitWaitingViewModel?,
    private val state: MutableState<UserPreferences.MapType>
) : (UserPreferences.MapType) -> Unit {
    override fun invoke(t: UserPreferences.MapType) {
        state.value = t
        // A null viewModel skips this write and leaves only the screen state changed.
        viewModel?.roundMapType?.value = t
    }
}
