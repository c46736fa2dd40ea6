/*
 * Holds the purchase detail screen's two fixed composable blocks as shared values: the top bar
 * title text and the preview body.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

public object ComposableSingletonsPurchaseDetailScreen {
    internal val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.purchase_detail_title)) }

    internal val previewContent: @Composable () -> Unit = { PurchaseDetailUI() }
}
