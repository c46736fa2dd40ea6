package app.round.ui

import androidx.compose.runtime.MutableState
import timber.log.Timber

/** 선택한 홀 n타 정보 업데이트하고 Bottom sheet 표시
 *
 * @param selectedHoleShotState 선택한 홀 번호, 샷 번호 변수
 * @param sheetVisibleState Bottom sheet 표시 여부 변수
 */
class HoleShotSelectHandler(val selectedHoleShotState: MutableState<Pair<Int, Int>?>, val sheetVisibleState: MutableState<Boolean>) : (Int, Int)->Unit {
    /**
     * Stores the chosen hole and shot and always opens the sheet, even when the same pair is
     * picked again.
     */
    override fun invoke(holeIndex: Int, shotNo: Int) {
        Timber.d("holeIndex $holeIndex, shotNo $shotNo")
        selectedHoleShotState.value = Pair(holeIndex, shotNo)
        sheetVisibleState.value = true
    }
}
