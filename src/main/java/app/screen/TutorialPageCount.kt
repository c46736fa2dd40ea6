/*
 * Supplies the tutorial page count as a function that always returns six.
 */
package app.screen

import kotlin.jvm.internal.Lambda

internal object TutorialPageCount : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int {
        return 6
    }
}
