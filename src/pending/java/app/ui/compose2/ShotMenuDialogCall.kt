/*
 * Replays a call to DialogKt.ShotMenuDialog with a value, an option index, three (Int, Int)
 * callbacks and a dismiss callback, all captured at construction.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.ui.component.DialogKt

internal class ShotMenuDialogCall(
    private val dialogValue: Int,
    private val optionIndex: Int,
    private val onSelect: (Int, Int) -> Unit,
    private val onEdit: (Int, Int) -> Unit,
    private val onDelete: (Int, Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; stored changedFlags, with the lowest bit forced on,
     * go through updateChangedFlags, while defaultFlags pass as they are.
     */
    override fun invoke(composer: Composer, changed: Int) {
        DialogKt.ShotMenuDialog(
            dialogValue,
            optionIndex,
            onSelect,
            onEdit,
            onDelete,
            onDismiss,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
