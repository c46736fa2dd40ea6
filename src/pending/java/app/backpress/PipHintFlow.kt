/*
 * Producer body that feeds a view's position in its window into a channel for as long as the
 * channel stays open. If the view is already attached, it sends the current position at once and
 * registers the scroll and layout listeners. The attach-state listener, built with both of them,
 * is registered in every case. awaitClose then suspends until the channel closes and unregisters
 * all three listeners from the view.
 */
package app.backpress

import android.view.View
import androidx.activity.Api19Impl
import androidx.activity.PipHintTrackerKt
import androidx.activity.`PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PipHintFlow(
    private val view: View,
) {
    suspend fun invoke(producerScope: ProducerScope<Any>) {
        val channelEmitter = producerScope
        val layoutListener = PipHintLayoutListener(channelEmitter)
        val positionListener = PipHintPositionListener(channelEmitter, view)
        val attachStateListener =
            `PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`(
                channelEmitter,
                view,
                positionListener,
                layoutListener,
            )
        // trySend never suspends; if the channel refuses the value, the first position is dropped
        // rather than waited on.
        if (Api19Impl.isAttachedToWindow(view)) {
            channelEmitter.trySend(PipHintTrackerKt.`_access$trackPipAnimationHintView$positionInWindow`(view))
            view.viewTreeObserver.addOnScrollChangedListener(positionListener)
            view.addOnLayoutChangeListener(layoutListener)
        }
        view.addOnAttachStateChangeListener(attachStateListener)
        channelEmitter.awaitClose {
            view.viewTreeObserver.removeOnScrollChangedListener(positionListener)
            view.removeOnLayoutChangeListener(layoutListener)
            view.removeOnAttachStateChangeListener(attachStateListener)
        }
    }
}
