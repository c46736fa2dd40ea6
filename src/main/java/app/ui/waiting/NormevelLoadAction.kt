package app.ui.waiting

import androidx.compose.material3.SheetState
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * enabled가 false이면 골프장 야디지 정보를 요청하고 바텀시트를 숨긴 뒤 onComplete를 호출한다.
 */
internal class NormevelLoadAction(
    private val enabled: Boolean,
    private val item: GolfCourseItem,
    private val model: GameWaitingViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Works only while enabled is false; when true the click does nothing.
        if (!enabled) {
            // A null telraDexSeq skips the request, hide and onComplete.
            item.telraDexSeq?.let {
                model.getNormevelInfo(it)
                // onComplete runs when the hide job ends, even if it is cancelled.
                scope.launch { HideSheetTaskC(sheetState).invoke() }.invokeOnCompletion {
                    onComplete()
                }
            }
        }
    }
}
