/*
 * Shared function object that ignores its string argument and always returns null.
 */
package config.ui.compose

object NullStringLambda : (String) -> Any? {
    override fun invoke(it: String) = null
}
