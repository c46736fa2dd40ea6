/*
 * A composed modifier compared by its key and one value; the inspector and modifier lambdas are
 * ignored by equals and hashCode.
 */
package app.compose.keyed

import androidx.compose.runtime.Composable
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo

internal class KeyedValue1Node(
    val key: String,
    val value: Any?,
    block: InspectorInfo.() -> Unit,
    extraBlock: @Composable Modifier.() -> Modifier
) : ComposedModifier(block, extraBlock) {

    override fun equals(other: Any?): Boolean =
        other is KeyedValue1Node && key == other.key && value == other.value

    override fun hashCode(): Int = run {
        var result = key.hashCode()
        // A null value contributes 0, so hash = 31 * key.hashCode().
        result = 31 * result + (value?.hashCode() ?: 0)
        result
    }

}
