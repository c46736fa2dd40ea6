/*
 * Gives the content type for an index by passing that list item to the provider.
 */
package com.calvoto.fyardage.ui.screen.main.config.purchase

internal class ItemContentTypeLambda(
    private val contentTypeProvider: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentTypeProvider(items[index])
}
