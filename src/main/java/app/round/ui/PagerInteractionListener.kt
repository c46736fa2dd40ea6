/*
 * Routes one callback value to GameViewModel according to the action code. Codes 0 and 1 cast the
 * value to Int, so a null or non-Int value throws there.
 */
package app.round.ui

import com.calvoto.fyardage.viewmodel.GameViewModel

/**
 * 0: 화면 페이지 변경, 1: 홀 변경, 그 외: 상호작용 시 GPS 타이머 재시작
 */
internal class PagerInteractionListener(
    private val gameViewModel: GameViewModel,
    private val action: Int,
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (action) {
            0 -> gameViewModel.changeScreenPage(value as Int)
            1 -> gameViewModel.changeHoleByUserInteraction(value as Int)
            else -> {
                gameViewModel.restartGpsTimer()
                gameViewModel.restartAutoScorecardTimer()
                // Here the value is ignored and the result is false, while codes 0 and 1 fall
                // through and return Unit.
                return false
            }
        }
        return Unit
    }
}
