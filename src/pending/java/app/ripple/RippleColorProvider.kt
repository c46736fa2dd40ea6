/*
 * Default is a lambda, typed as Any, that returns androidx.compose.material.ripple.a_2.a each time
 * it is invoked.
 */
package app.ripple

internal object RippleColorProvider {
    val Default: () -> Any = { androidx.compose.material.ripple.a_2.a }
}
