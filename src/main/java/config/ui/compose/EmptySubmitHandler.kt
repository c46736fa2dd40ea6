/*
 * Holds one shared callback with no arguments that does nothing.
 */
package config.ui.compose

private object EmptySubmitHandler {
    val instance: () -> Unit = {}
}
