package app.rounds.ui

import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType

/**
 * Filter-change callback that discards the index, service type and round type.
 */
object ServiceRoundTypeNoOpHandler : Function3<Int?, ServiceType, RoundType, Unit> {
    override fun invoke(p1: Int?, p2: ServiceType, p3: RoundType) {
    }
}
