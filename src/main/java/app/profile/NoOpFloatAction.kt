/*
 * Holds one shared lambda that takes a Float and ignores it.
 */
package app.profile

object NoOpFloatAction {
    val instance: (Float) -> Unit = {}
}
