package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

// 자동 기록 설정 변경 시 아무 동작도 하지 않음
object AutoScoreCardIgnorer : (UserPreferences.UseAutoScoreCard) -> Unit {
    /**
     * Deliberate no-op: an auto score card change from this callback has no effect.
     */
    override fun invoke(p1: UserPreferences.UseAutoScoreCard) {}
}
