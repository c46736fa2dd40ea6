package app.export

import com.calvoto.fyardage.ui.common.MultipleEventsCutter

/**
 * Lets an event through only when 300 ms have passed since the last event it saw, so a double tap
 * acts once.
 */
class MultipleEventsCutterImpl : MultipleEventsCutter {
    private var lastEventTimeMs = 0L

    override fun processEvent(event: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastEventTimeMs >= 300L) {
            event()
        }
        lastEventTimeMs = now
    }
}
