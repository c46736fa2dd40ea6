package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.backpress.MultiCaseCollector
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes a snapshot value read from the [PurchaseViewModel], drops repeated
 * values and hands each new one to a collector bound to [purchaseState].
 */
internal class PurchaseStateCollector(
    private val purchaseViewModel: PurchaseViewModel,
    private val purchaseState: MutableState<PurchaseViewModel.PurchaseUiState?>,
) {
    suspend fun collectState() {
        // snapshotFlow re-runs this block whenever a snapshot state it read changes.
        val flow = snapshotFlow {
            purchaseViewModel.subscribedProductInfo.value
        }.distinctUntilChanged()
        // Every distinct value read from subscribedProductInfo goes to this collector, which
        // writes into purchaseState.
        val collector = MultiCaseCollector(purchaseState, 5)
        flow.collect(collector)
    }
}
