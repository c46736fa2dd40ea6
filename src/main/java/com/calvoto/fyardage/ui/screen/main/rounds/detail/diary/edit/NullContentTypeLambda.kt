package com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit

/**
 * Every item gets the same null content type, so all items share one type.
 */
object NullContentTypeLambda: (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
