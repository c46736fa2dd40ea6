/*
 * One shared five-argument callback whose body ignores every argument and does nothing.
 */
package app.round.ui

internal class NoopFiveArgLambda : (Int, Int?, Double, Double, Double) -> Unit {

    override fun invoke(p1: Int, p2: Int?, p3: Double, p4: Double, p5: Double) {
    }

    companion object {
        val instance: NoopFiveArgLambda = NoopFiveArgLambda()
    }
}
