package app.home.lambdas

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * The selector is fixed at construction and decides how the block's result is shaped.
 */
private class DeferredValueLambda(
    selector: Int,
    private val block: () -> Any?
) : () -> Any? {

    private val kind: Int = selector

    override fun invoke(): Any? = when (kind) {
        in 0..26 -> {
            // kinds 0..26: run the block and return Unit
            runBlock()
        }
        27 -> {
            // member scope: unwrap AbstractScopeAdapter to actual scope
            val v = block() as MemberScope
            if (v is AbstractScopeAdapter) v.actualScope else v
        }
        // Duplicates are dropped; first-seen order is kept.
        28 -> {
            // collect to set
            (block() as Iterable<*>).toSet()
        }
        else -> {
            // list from the block, empty when the peer is unverified
            try {
                // A result that is not a List throws ClassCastException, which is not caught here.
                block() as List<Any>
            } catch (ex: SSLPeerUnverifiedException) {
                emptyList()
            }
        }
    }

    private fun runBlock() {
        block()
    }
}
