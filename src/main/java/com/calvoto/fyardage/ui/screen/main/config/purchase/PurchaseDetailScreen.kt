/*
 * Shows a list of purchase responses. PurchaseDetailScreen reads the root navigation controller
 * and a PurchaseViewModel. It then hands the view model's purchase responses and a back action to
 * PurchaseDetailUI. PurchaseDetailUI draws a scaffold with the shared title and a lazy column
 * holding one purchase card per response. DefaultPreview renders the UI with its defaults inside
 * the app theme, so the list is empty.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import app.back.NavActionLambda
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import org.koin.androidx.compose.koinViewModel

@Composable
public fun PurchaseDetailScreen() {
    val nav = LocalRootNavController.current
    // The same PurchaseViewModel comes back across recompositions while the entry lives.
    val vm = koinViewModel<PurchaseViewModel>()
    // Back navigation is delegated to NavActionLambda, which receives the controller and runs when
    // the scaffold's navigate control is used.
    PurchaseDetailUI(list = vm.purchaseResponses, onBack = NavActionLambda(nav, 6))
}

@Composable
public fun PurchaseDetailUI(list: List<PurchaseResponse>? = null, onBack: () -> Unit = {}) {
    ScaffoldDefaultUI(
        title = ComposableSingletonsPurchaseDetailScreen.titleContent,
        onNavigate = onBack,
    ) { paddings ->
        LazyColumn(Modifier.padding(paddings)) {
            // A null list yields zero items, so list!! only runs when the list is non-null; with
            // three responses, indices 0 to 2 each build a PurchaseItemContent and draw that card.
            items(list?.size ?: 0) { PurchaseItemContent(list!!)(this, it) }
        }
    }
}

@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
public fun DefaultPreview() {
    GolfGPSTheme(content = ComposableSingletonsPurchaseDetailScreen.previewContent)
}
