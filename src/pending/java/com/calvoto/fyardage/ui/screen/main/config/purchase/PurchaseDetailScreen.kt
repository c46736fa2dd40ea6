package com.calvoto.fyardage.ui.screen.main.config.purchase

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import app.back.NavActionLambda
import app.purchase.PurchaseDetailBodyLambda
import app.purchase.PurchaseDetailCallbacks
import app.ui.compose2.ComposeHelpers
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
@Composable
public fun PurchaseDetailScreen() {
    // Both casts throw ClassCastException if the surrounding graph supplies a different view model
    // or controller type.
    val parent = ComposeHelpers.consumeViewModel() as RootViewModel
    val nav = ComposeHelpers.consumeNavController() as NavHostController
    // Fails with this message if composed with no ViewModelStoreOwner in scope. DefaultPreview
    // never calls this function.
    val owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras: CreationExtras = defaultExtras(owner)
    val scope: Scope = LocalKoinScope.current
    // Resolved from the owner's view model store, so the same PurchaseViewModel comes back across
    // recompositions while that owner lives. The null arguments leave key, qualifier and
    // parameters unset.
    val vm: ViewModel = resolveViewModel(
        PurchaseViewModel::class,
        owner.viewModelStore,
        null,
        extras,
        null,
        scope,
        null,
    )
    PurchaseDetailUI(list = (vm as PurchaseViewModel).purchaseResponses, onBack = NavActionLambda(nav, 6))
}

@Composable
public fun PurchaseDetailUI(list: List<PurchaseResponse>? = null, onBack: () -> Unit = PurchaseDetailCallbacks.onBack) {
    ScaffoldDefaultUI(
        centerTitle = true,
        title = ComposableSingletonsPurchaseDetailScreen.titleContent,
        onBack = onBack,
        body = PurchaseDetailBodyLambda(list),
    )
}

@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
public fun DefaultPreview() {
    GolfGPSTheme(content = ComposableSingletonsPurchaseDetailScreen.previewContent)
}
