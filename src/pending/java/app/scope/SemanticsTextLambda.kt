/*
 * Single-argument lambda whose `kind` decides what to do with the fixed string `prefix`. Most
 * kinds write it into a semantics property and return Unit. Others compare it with the argument,
 * returning Boolean, prepend it to a string, or merge it with a string through `L_2.w`.
 */
package app.scope

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.navigation.PopUpToBuilder

import com.calvoto.fyardage.support.datastore.VoiceXLPair
import com.calvoto.fyardage.ui.navigation.MainTabNav

import kotlin.jvm.internal.Lambda

import app.box.L_2

/**
 * The argument type depends on `kind`. Unlisted kinds fall to the final branch, which requires a
 * non-null String.
 */
class SemanticsTextLambda(
    @JvmField
    val prefix: String,
    @JvmField
    val kind: Int,
) : Lambda<Any>(1),
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val res: Any =
            when (kind) {
                3, 11 -> (p1 as SemanticsPropertyReceiver).error(prefix)
                4, 6, 7, 8 -> (p1 as SemanticsPropertyReceiver).run { paneTitle = prefix }
                0, 1,
                2, 5,
                9, 10,
                12, 14,
                15, 17,
                -> (p1 as SemanticsPropertyReceiver).run { contentDescription = prefix }
                // Also groups the node's children for accessibility traversal.
                13 ->
                    (p1 as SemanticsPropertyReceiver).run {
                        isTraversalGroup = true
                        contentDescription = prefix
                    }
                16 ->
                    (p1 as SemanticsPropertyReceiver).run { testTag = prefix }
                20 ->
                    (p1 as SemanticsPropertyReceiver).run {
                        contentDescription = prefix
                        role = Role.Image
                    }
                // A null argument yields false, since `prefix` is non-null.
                18 -> prefix == (p1 as String?)
                19 -> (p1 as Pair<*, *>).first == prefix
                22 -> (p1 as VoiceXLPair).speakerAddress == prefix
                // Pops inclusively unless `prefix` is the Home route, in which case the Home
                // destination stays on the back stack.
                21 -> (p1 as PopUpToBuilder).run { inclusive = prefix != MainTabNav.Home.route }
                // For example, prefix "a" and argument "b" give "ab".
                23 -> prefix + (p1 as String)
                else -> {
                    p1.let {
                        // A blank argument is kept only if it is at least as long as `prefix`.
                        // With prefix "abc", the argument "  " returns "abc", while "    " returns
                        // itself.
                        if ((it as String).isBlank()) {
                            if (it.length < prefix.length) {
                                prefix
                            } else {
                                it
                            }
                        } else {
                            L_2.w(prefix, it)
                        }
                    }
                }
            }
        return res
    }
}
