/*
 * A composed modifier compared by its key and three values in order; the inspector and modifier
 * lambdas do not affect equals or hashCode.
 */
package app.compose.keyed

import androidx.compose.runtime.Composable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

internal class KeyedValue3Node(
    val key: String,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    block: InspectorInfo.() -> Unit,
    extraBlock: @Composable Modifier.() -> Modifier,
) : ComposedModifier(block, extraBlock) {

    override fun equals(other: Any?): Boolean =
        other is KeyedValue3Node &&
                key == other.key &&
                first == other.first &&
                second == other.second &&
                third == other.third

    override fun hashCode(): Int {
        // For key hash k and value hashes a, b, c the result is 31 * (31 * (31 * k + a) + b) + c,
        // with nulls counting as 0.
        var result = key.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }
}
