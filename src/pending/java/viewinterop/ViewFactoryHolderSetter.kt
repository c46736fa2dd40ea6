/*
 * Each instance carries a fixed kind, one per companion singleton, and invoke dispatches on it. In
 * every branch p1 is cast to a LayoutNode and its ViewFactoryHolder is looked up, then p2 is cast
 * to the type that kind expects and assigned to one holder property. Kinds 0 to 4 go through
 * applyBlock, which dispatches on kind again to pick which block property receives the lambda.
 * Every call returns Unit.
 */
package viewinterop

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.requireViewFactoryHolder
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Merged two-argument setters for an AndroidView node. Each instance assigns one value
 * (a view block, the modifier, density, lifecycle owner, saved state registry owner or
 * layout direction) on the node's ViewFactoryHolder.
 */
class ViewFactoryHolderSetter(val kind: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Kinds 1 and 3 both assign updateBlock; kinds 2 and 4, and any kind outside 0 to 3, assign
     * releaseBlock; only kind 0 assigns resetBlock.
     */
    private fun applyBlock(node: LayoutNode, block: View.() -> Unit) {
        when (kind) {
            0 -> node.requireViewFactoryHolder<View>().resetBlock = block
            1 -> node.requireViewFactoryHolder<View>().updateBlock = block
            2 -> node.requireViewFactoryHolder<View>().releaseBlock = block
            3 -> node.requireViewFactoryHolder<View>().updateBlock = block
            else -> node.requireViewFactoryHolder<View>().releaseBlock = block
        }
    }
    /**
     * Any kind above 8 falls through to the layout direction branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> applyBlock(p1 as LayoutNode, p2 as View.() -> Unit)
            1 -> applyBlock(p1 as LayoutNode, p2 as View.() -> Unit)
            2 -> applyBlock(p1 as LayoutNode, p2 as View.() -> Unit)
            3 -> applyBlock(p1 as LayoutNode, p2 as View.() -> Unit)
            4 -> applyBlock(p1 as LayoutNode, p2 as View.() -> Unit)
            5 -> (p1 as LayoutNode).requireViewFactoryHolder<View>().modifier = p2 as Modifier
            6 -> (p1 as LayoutNode).requireViewFactoryHolder<View>().density = p2 as Density
            7 -> (p1 as LayoutNode).requireViewFactoryHolder<View>().lifecycleOwner = p2 as LifecycleOwner
            8 -> (p1 as LayoutNode).requireViewFactoryHolder<View>().savedStateRegistryOwner = p2 as SavedStateRegistryOwner
            else -> (p1 as LayoutNode).requireViewFactoryHolder<View>().layoutDirection =
                when (p2 as LayoutDirection) {
                    // Compose's enum is converted to the Android View constant, so the holder
                    // receives an Int rather than the enum.
                    LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                    LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
                }
        }
        return Unit
    }
    /**
     * These are shared instances, one for each kind from 0 to 9. The class keeps no state beyond
     * kind, so one object can serve every node.
     */
    companion object {
        val resetBlockSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(0)
        val updateBlockSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(1)
        val releaseBlockSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(2)
        val updateBlockSetterAlt: ViewFactoryHolderSetter = ViewFactoryHolderSetter(3)
        val releaseBlockSetterAlt: ViewFactoryHolderSetter = ViewFactoryHolderSetter(4)
        val modifierSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(5)
        val densitySetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(6)
        val lifecycleOwnerSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(7)
        val savedStateOwnerSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(8)
        val layoutDirectionSetter: ViewFactoryHolderSetter = ViewFactoryHolderSetter(9)
    }
}
