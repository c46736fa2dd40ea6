/*
 * Accepts an Int, a nullable Int and three Doubles, ignoring all of them.
 */
package app.ui.compose2

internal object NoOpShotAction : (Int, Int?, Double, Double, Double) -> Unit {
    override fun invoke(p1: Int, p2: Int?, p3: Double, p4: Double, p5: Double) = Unit
}
