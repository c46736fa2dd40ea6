/*
 * Filter-apply callback that ignores the chosen index, service type and round type, for callers
 * needing no handling.
 */
package app.rounds.ui

import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType

object NoOpFilterSelection : (Int?, ServiceType, RoundType) -> Unit {
    override fun invoke(index: Int?, serviceType: ServiceType, roundType: RoundType) {}
}
