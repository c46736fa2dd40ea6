/*
 * Keeps a fully drawn reporter held until a snapshot-state predicate returns true. Construction
 * starts the observer, registers this object as the report-drawn listener and, if drawing is not
 * yet reported, adds a reporter and evaluates the predicate. Changes to state the predicate read
 * rerun that evaluation, and invoke, called on report, stops observing.
 */
package app.callbacks

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver

internal class FullyDrawnObserver(
    private val reporter: FullyDrawnReporter,
    private val content: Function0<Boolean>
) : Function0<Unit> {
    private val observer = SnapshotStateObserver(Function0Invoker)
    private val checkReporter: (Function0<Boolean>) -> Unit = ::observeReporter

    init {
        observer.start()
        reporter.addOnReportDrawnListener(this)

        if (!reporter.isFullyDrawnReported) {
            reporter.addReporter()
            observeReporter(content)
        }
    }

    // Re-evaluates the predicate whenever the state it reads changes
    private fun observeReporter(predicate: Function0<Boolean>) {
        var contentDrawn = false

        observer.observeReads(predicate, checkReporter) {
            contentDrawn = predicate()
        }

        if (!contentDrawn) return

        // Drops this predicate's read records before releasing the reporter, so later state
        // changes no longer rerun it.
        observer.clear(predicate)

        if (!reporter.isFullyDrawnReported) reporter.removeReporter()

        observer.clear()
        observer.stop()
    }

    override fun invoke() {
        observer.clear()
        observer.stop()
    }
}
