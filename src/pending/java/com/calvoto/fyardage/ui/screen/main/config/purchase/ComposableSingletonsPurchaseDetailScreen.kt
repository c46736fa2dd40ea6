package com.calvoto.fyardage.ui.screen.main.config.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.purchase.PurchaseDetailLambdas

/**
 * Title and preview content are built once here, so PurchaseDetailUI and DefaultPreview reuse the
 * same instances on every composition.
 */
public object ComposableSingletonsPurchaseDetailScreen {
    internal val titleContent: @Composable () -> Unit = composableLambdaInstance(
        723091488,
        false,
        PurchaseDetailLambdas.first,
    ) as @Composable () -> Unit

    internal val previewContent: @Composable () -> Unit = composableLambdaInstance(
        321337937,
        false,
        PurchaseDetailLambdas.second,
    ) as @Composable () -> Unit
}
