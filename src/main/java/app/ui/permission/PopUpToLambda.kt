/*
 * Provides navigation option blocks selected by kind. Kinds 0 and 2 run on a PopUpToBuilder and
 * set inclusive. Kinds 1 and 3 run on a NavOptionsBuilder and pop up to the permission route,
 * handing over an inclusive block so that route is removed too.
 */
package app.ui.permission

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlin.jvm.internal.Lambda

/**
 * Navigation option blocks: kinds 0 and 2 mark a pop-up as inclusive,
 * kinds 1 and 3 pop the permission route off the back stack.
 */
class PopUpToLambda(@JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    fun invoke(navigate: NavOptionsBuilder) {
        when (kind) {
            // Kind 1 passes INCLUSIVE and kind 3 passes INCLUSIVE_TO_MAIN. Either way the
            // permission entry itself is popped.
            1 -> navigate.popUpTo(RootNav.Permission.route, INCLUSIVE)
            else -> navigate.popUpTo(RootNav.Permission.route, INCLUSIVE_TO_MAIN)
        }
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> (obj as PopUpToBuilder).inclusive = true
            1 -> invoke(obj as NavOptionsBuilder)
            2 -> (obj as PopUpToBuilder).inclusive = true
            else -> invoke(obj as NavOptionsBuilder)
        }
    }

    companion object {
        @JvmField
        val INCLUSIVE = PopUpToLambda(0)

        @JvmField
        val POP_PERMISSION = PopUpToLambda(1)

        @JvmField
        val INCLUSIVE_TO_MAIN = PopUpToLambda(2)

        @JvmField
        val POP_PERMISSION_TO_MAIN = PopUpToLambda(3)
    }
}
