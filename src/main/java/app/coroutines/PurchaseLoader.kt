package app.coroutines

import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

/**
 * Fetches the purchase list from the server and appends it to the ViewModel’s
 * purchase response list.
 */
class PurchaseLoader(private val viewModel: PurchaseViewModel) {

    suspend fun load() {
        val result = GBDataRepository.getPurchases()
        if (result.isSuccess) {
            // Failures are ignored without logging, and each success appends, so entries from
            // earlier loads stay in the list.
            viewModel.purchaseResponses.addAll(result.getOrThrow())
        }
    }
}
