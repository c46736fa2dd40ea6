/*
 * Returns a new lambda that does nothing when it is called.
 */
package app.ui.compose2

fun EmptyAction(): () -> Unit {
    return {}
}
