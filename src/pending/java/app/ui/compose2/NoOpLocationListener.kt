/*
 * Listener for an index and a location that ignores both arguments and does nothing.
 */
package app.ui.compose2

import com.calvoto.fyardage.support.matrix.AppLocation

object NoOpLocationListener : (Int, AppLocation) -> Unit {
    override fun invoke(p1: Int, p2: AppLocation) {
    }
}
