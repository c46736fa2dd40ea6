/*
 * Suspends until the fixed count is emitted into the view model's currentPlayerViewCount.
 */
package app.partnersearch.ui

import com.calvoto.fyardage.viewmodel.MibeToViewModel

class ViewCountEmitter(
    private val viewModel: MibeToViewModel,
    private val count: Int
) {
    suspend fun emit() {
        viewModel.currentPlayerViewCount.emit(count)
    }
}
