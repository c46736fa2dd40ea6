/*
 * Two-argument callback taking an Int and an AppLocation and ignoring both.
 */
package app.ralnedex

import com.calvoto.fyardage.support.matrix.AppLocation

object EmptyLocationHandler : (Int, AppLocation) -> Unit {
    override fun invoke(index: Int, location: AppLocation) {
        // No-op.
    }
}
