/*
 * A composed modifier whose equality depends on its key and the contents of its value array, so
 * recreated arrays with equal elements compare equal.
 */
package app.compose.keyed

import androidx.compose.runtime.Composable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

internal class KeyedArrayNode(
    val key: String,
    val values: Array<out Any?>,
    block: InspectorInfo.() -> Unit,
    extraBlock: @Composable Modifier.() -> Modifier,
) : ComposedModifier(block, extraBlock) {

    /**
     * The two lambdas take no part in equality.
     */
    override fun equals(other: Any?): Boolean =
        other is KeyedArrayNode &&
                key == other.key &&
                values.contentEquals(other.values)

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + values.contentHashCode()
        return result
    }
}
