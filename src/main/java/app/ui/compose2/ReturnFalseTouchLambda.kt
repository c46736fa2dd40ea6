package app.ui.compose2

import android.view.MotionEvent

/** Touch handler that ignores the event and always returns false. */
object ReturnFalseTouchLambda : (MotionEvent) -> Boolean {
    /**
     * Returning false reports the touch as not consumed by this handler.
     */
    override fun invoke(event: MotionEvent): Boolean = false
}
