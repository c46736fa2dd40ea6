package viewinterop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Merged no-argument actions on a ViewFactoryHolder. Kind 0 saves the view's hierarchy state
 * into a SparseArray and returns it; kind 1 runs the release block and unregisters the saved
 * state provider; kind 2 runs the reset block; any other kind runs the update block.
 */
class ViewFactoryHolderAction(
    val holder: ViewFactoryHolder<View>,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    fun runOp() {
        when (kind) {
            // The release block runs while the saved state provider is still registered, and
            // unregistering follows it.
            1 -> { holder.releaseBlock(holder.x); holder.unregisterSaveStateProvider() }
            2 -> holder.resetBlock(holder.x)
            else -> holder.updateBlock(holder.x)
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Only kind 0 yields a value, a fresh SparseArray on each call. Every other kind
            // returns Unit from runOp.
            0 -> SparseArray<Parcelable>().also { holder.x.saveHierarchyState(it) }
            else -> runOp()
        }
    }
}
