/*
 * Wraps a DisabledCellBox call as a (Composer, Int) function. It captures every argument so the
 * call can be repeated later with only a composer.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.ui.component.TableKt

class DisabledCellBoxContent(
    private val scope: RowScope,
    private val width: Float,
    private val containerColor: Long,
    private val contentColor: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, unused: Int) {
        // The incoming Int is ignored. Instead, the captured changedFlags, with their lowest bit
        // set, go through updateChangedFlags.
        val flags = updateChangedFlags(changedFlags or 1)
        TableKt.DisabledCellBox(
            scope = scope,
            width = width,
            containerColor = containerColor,
            contentColor = contentColor,
            enabled = enabled,
            onClick = onClick,
            composer = composer,
            changed = flags,
            default = defaultFlags,
        )
    }
}
