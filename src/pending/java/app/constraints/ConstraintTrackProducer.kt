/*
 * Turns listener callbacks into a producer channel: a ConstraintTrackListener is added to bare.a
 * and stays registered until the channel closes.
 */
package app.constraints

import androidx.work.impl.constraints.controllers.ConstraintController
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConstraintTrackProducer(val bare: ConstraintController) {

    operator suspend fun invoke(bat: ProducerScope<Any?>) {
        val needed = ConstraintTrackListener(bare, bat)
        bare.a.addListener(needed)
        bat.awaitClose { bare.a.removeListener(needed) }
    }
}
