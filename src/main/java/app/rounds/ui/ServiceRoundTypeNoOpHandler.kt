/*
 * A handler for index, service type and round type that ignores all three and does nothing.
 */
package app.rounds.ui

import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType

object ServiceRoundTypeNoOpHandler : Function3<Int?, ServiceType, RoundType, Unit> {
    override fun invoke(index: Int?, serviceType: ServiceType, roundType: RoundType) {
    }
}
