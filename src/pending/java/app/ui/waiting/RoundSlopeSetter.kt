package app.ui.waiting

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

/** 경사 사용 여부 변경 시 화면 상태와 뷰모델 상태를 함께 갱신한다. */
internal class RoundSlopeSetter(
    private val viewModel: InCourseInitWaitingViewModel?,
    private val state: MutableState<UserPreferences.UseSlope>
) : (UserPreferences.UseSlope) -> Unit {
        override fun invoke(v: UserPreferences.UseSlope) {
            // Local state is always set first; the view model copy updates only when it is
            // non-null.
            state.value = v
            viewModel?.roundSlope?.value = v
        }
    }
