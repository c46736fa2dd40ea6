/*
 * Wraps BackIconContent in an IconButton. The button's own click is TopBarLambdas.iconButtonClick,
 * while onClick applies only to the inner icon.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TopBarActionContent(flags: Int, onClick: () -> Unit) =
    IconButton(onClick = TopBarLambdas.iconButtonClick, content = { BackIconContent(flags, onClick) })
