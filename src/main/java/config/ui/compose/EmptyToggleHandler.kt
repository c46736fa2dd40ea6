/*
 * Holds one shared no-op callback that ignores its Boolean argument.
 */
package config.ui.compose

private object EmptyToggleHandler {
    val instance: (Boolean) -> Unit = {}
}
