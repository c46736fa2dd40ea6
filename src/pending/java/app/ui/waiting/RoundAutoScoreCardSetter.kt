package app.ui.waiting

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

/** 자동 스코어카드 사용 여부 변경 시 화면 상태와 뷰모델 상태를 함께 갱신한다. */
internal class RoundAutoScoreCardSetter(
    private val viewModel: InCourseInitWaitingViewModel?,
    private val state: MutableState<UserPreferences.UseAutoScoreCard>
) : (UserPreferences.UseAutoScoreCard) -> Unit {
    override fun invoke(t: UserPreferences.UseAutoScoreCard) {
        // Local state is always set first; the view model copy updates only when it and
        // roundAutoScoreCard are non-null.
        state.value = t
        viewModel?.roundAutoScoreCard?.value = t
    }
}
