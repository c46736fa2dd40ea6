/*
 * A do-nothing parameterless action kept as one shared object.
 */
package app.scorecard.manual

object NoOpAction4 : () -> Unit {
    override fun invoke() {
    }
}
