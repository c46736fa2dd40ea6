/*
 * Holds one shared lambda that takes a Locale and ignores it.
 */
package app.profile

import java.util.Locale

object NoOpLocaleAction {
    val instance: (Locale) -> Unit = {}
}
