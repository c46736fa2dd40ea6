/*
 * Column-scoped composable content that emits nothing, usable as an empty card body.
 */
package app.rounds.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object EmptyCardContent : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {}
}
