/*
 * Holds one shared no-argument lambda that does nothing when called.
 */
package app.profile

object EmptyActionA {
    val instance: () -> Unit = {}
}
