package com.calvoto.fyardage.ui.screen.main.game.waiting

import kotlin.jvm.internal.Lambda

/**
 * Maps every course selector item to null.
 */
object CourseSelectorKeyDefault : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Ignores its argument, so every item, including null, maps to null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
