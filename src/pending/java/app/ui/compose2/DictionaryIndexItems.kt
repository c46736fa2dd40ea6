/*
 * Adds one lazy list item per entry, each drawn by DictionaryIndexItemContent over the full list;
 * an empty list adds nothing.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.ui.component.DictionaryIndexItemContent

class DictionaryIndexItems(
    private val items: List<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            itemContent = DictionaryIndexItemContent(items),
        )
    }
}
