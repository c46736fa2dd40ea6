package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

// 경사 계산 변경 시 아무 동작도 하지 않음
object SlopeChangeIgnorer : (UserPreferences.UseSlope) -> Unit {
    /**
     * Deliberate no-op: a slope setting change from this callback has no effect.
     */
    override fun invoke(p1: UserPreferences.UseSlope) {}
}
