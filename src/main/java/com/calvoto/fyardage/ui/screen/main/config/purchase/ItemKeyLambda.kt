/*
 * Gives an index's key by passing that list item to the provider.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

internal class ItemKeyLambda(
    private val keyProvider: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keyProvider(items[index])
}
