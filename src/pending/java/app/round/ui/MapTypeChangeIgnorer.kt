package app.round.ui

import com.calvoto.fyardage.support.datastore.UserPreferences

// 지도 유형 변경 시 아무 동작도 하지 않음
object MapTypeChangeIgnorer : (UserPreferences.MapType) -> Unit {
    /**
     * Deliberate no-op: a map type change from this callback has no effect.
     */
    override fun invoke(p1: UserPreferences.MapType) {}
}
