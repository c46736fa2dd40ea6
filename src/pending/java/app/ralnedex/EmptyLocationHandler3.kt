/*
 * Accepts two Ints and an AppLocation and ignores all three arguments.
 */
package app.ralnedex

import com.calvoto.fyardage.support.matrix.AppLocation

object EmptyLocationHandler3 : (Int, Int, AppLocation) -> Unit {
    override fun invoke(first: Int, second: Int, location: AppLocation) {
        // No-op.
    }
}
