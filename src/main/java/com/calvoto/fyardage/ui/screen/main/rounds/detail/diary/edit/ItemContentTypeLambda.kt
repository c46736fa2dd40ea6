package com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit

class ItemContentTypeLambda(
    val mapper: (Any?) -> (Any?),
    val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Maps the item at this position to its content type, which may be null.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
