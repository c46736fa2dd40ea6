/*
 * Runs block only while drawing is unreported, holding the fully drawn reporter until block ends,
 * throws or is cancelled.
 */
package app.callbacks

import androidx.activity.FullyDrawnReporter

internal class ReporterScope(
    private val reporter: FullyDrawnReporter,
    private val block: suspend () -> Unit
) {
    suspend fun run() {
        reporter.addReporter()

        if (reporter.isFullyDrawnReported) return

        try {
            block()
        } finally {
            reporter.removeReporter()
        }
    }
}
