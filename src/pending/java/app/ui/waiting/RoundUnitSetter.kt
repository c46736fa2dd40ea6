/*
 * Works as a (UserPreferences.Unit) -> Unit callback; local state changes first, then the view
 * model if present.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

/** 라운드 단위 변경 시 화면 상태와 뷰모델 상태를 함께 갱신한다. */
internal class RoundUnitSetter(
    private val viewModel: InCourseInitWaitingViewModel?,
    private val state: MutableState<UserPreferences.Unit>
) : (UserPreferences.Unit) -> Unit {
        override fun invoke(u: UserPreferences.Unit) {
            state.value = u
            // A null viewModel skips this write, so only the screen state changes.
            viewModel?.roundUnit?.value = u
        }
    }
