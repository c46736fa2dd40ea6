/*
 * A composable wrapper that passes the content to the navigation library's SaveableStateProvider
 * with the given state holder. Kind picks one of two ways of passing the changed flags.
 */
package app.back

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.compose.NavBackStackEntryProviderKt

class SaveableStateProviderLambda(
    val stateHolder: SaveableStateHolder,
    val content: Function2<Composer, Int, Unit>,
    val flags: Int,
    val kind:Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 is the content lambda; any other kind recomposes the provider itself.
            0 -> {
                // This skips and reuses the previous output when the changed bits show unchanged
                // inputs and the composer allows skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-52928304, changed, -1, "androidx.navigation.compose.LocalOwnersProvider.<anonymous> (NavBackStackEntryProvider.kt:51)")
                    }
                    // Moves bits 7 to 9 of flags into bits 4 to 6 and sets bit 3. For example,
                    // flags 0x380 becomes 0x70 or 8, which is 0x78.
                    NavBackStackEntryProviderKt.`access$SaveableStateProvider`(stateHolder, content, composer, (0x70 and (flags shr 3)) or 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> NavBackStackEntryProviderKt.`access$SaveableStateProvider`(stateHolder, content, composer, updateChangedFlags(flags or 1))
        }
    }
}
