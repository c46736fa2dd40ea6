/*
 * A composed modifier compared by its key and two values in order; the lambdas are not compared.
 */
package app.compose.keyed

import androidx.compose.runtime.Composable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

internal class KeyedValue2Node(
    val key: String,
    val first: Any?,
    val second: Any?,
    block: InspectorInfo.() -> Unit,
    extraBlock: @Composable Modifier.() -> Modifier,
) : ComposedModifier(block, extraBlock) {

    override fun equals(other: Any?): Boolean =
        other is KeyedValue2Node &&
                key == other.key &&
                first == other.first &&
                second == other.second

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Null values add 0; for key hash k this yields 31 * (31 * k + h1) + h2, wrapping on Int
        // overflow.
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
