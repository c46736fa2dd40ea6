package com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit

class ItemKeyLambda(
    val mapper: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    /**
     * Maps the item at this position to its key. The index must be within items.
     */
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
