package app.ui.compose2

import android.view.MotionEvent

// Touch filter that never consumes the event.
class MotionEventNotConsumed : Function1<MotionEvent, Boolean> {

    /**
     * Returning false lets the event continue to other handlers.
     */
    override fun invoke(event: MotionEvent): Boolean = false

    companion object {

        val NOT_CONSUMED = MotionEventNotConsumed()
    }
}
