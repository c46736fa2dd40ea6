/*
 * Composable that picks a Koin wrapper by mode. Mode 0 treats content as an app declaration and
 * runs body inside a Koin application. Any other mode treats content as a Koin-to-Scope function
 * and runs body inside that scope.
 */
package koin.compose

import androidx.compose.runtime.Composable
import org.koin.compose.KoinApplication
import org.koin.compose.scope.KoinScope
import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.dsl.KoinAppDeclaration

/**
 * Runs [body] inside a Koin application (mode 0) or inside a Koin scope.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun KoinContentWrapper(
    mode: Int,
    content: Function1<*, *>,
    body: @Composable () -> Unit,
) {
    when (mode) {
        0 -> KoinApplication(
            content as KoinAppDeclaration,
            body,
        )
        else -> KoinScope(
            content as Koin.() -> Scope,
            body,
        )
    }
}
