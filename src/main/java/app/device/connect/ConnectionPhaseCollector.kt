/*
 * Waits for the Connected phase, then suspends three seconds and cancels whichever job the shared
 * reference holds at that moment; every other phase returns at once.
 */
package app.device.connect

import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Cancels the referenced job three seconds after the phase becomes Connected. */
internal class ConnectionPhaseCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
) : FlowCollector<ConnectionPhase> {
    override suspend fun emit(value: ConnectionPhase) {
        if (value != ConnectionPhase.Connected) return
        delay(3000)
        // The reference is read after the delay, not before, so a job stored or replaced during
        // the three seconds is the one cancelled.
        val activeJob = jobRef.element
        // Skipping a null or already cancelled job makes repeated Connected emissions harmless.
        if (activeJob != null && !activeJob.isCancelled) {
            activeJob.cancel()
        }
    }
}
