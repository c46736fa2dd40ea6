package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

// 단위 변경 시 아무 동작도 하지 않음
object UnitChangeIgnorer : (UserPreferences.Unit) -> Unit {
    /**
     * Deliberate no-op: a unit change from this callback has no effect.
     */
    override fun invoke(p1: UserPreferences.Unit) {}
}
