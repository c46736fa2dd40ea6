/*
 * Collects the account-deletion flow into a collector that toasts the outcome, clears loading and,
 * on success, calls onDeleted.
 */
package app.profile

import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Drives [RootViewModel.deleteAccount] through `distinctUntilChanged` and a
 * [DeleteAccountCollector].
 */
internal class DeleteAccountTask(
    private val rootViewModel: RootViewModel,
    private val onDeleted: () -> Unit = {},
) {
    suspend fun run() {
        // Consecutive equal results are dropped, so back-to-back successes toast and call
        // onDeleted only once.
        rootViewModel.deleteAccount().distinctUntilChanged().collect(DeleteAccountCollector(rootViewModel, onDeleted))
    }
}
