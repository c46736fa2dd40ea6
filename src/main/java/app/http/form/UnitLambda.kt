/*
 * Provides no-argument callbacks that do nothing; five shared instances carry kinds 0 to 4, which
 * invoke ignores.
 */
package app.http.form

class UnitLambda(val kind: Int) : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val NOOP_0: UnitLambda = UnitLambda(0)
        val NOOP_1: UnitLambda = UnitLambda(1)
        val NOOP_2: UnitLambda = UnitLambda(2)
        val NOOP_3: UnitLambda = UnitLambda(3)
        val NOOP_4: UnitLambda = UnitLambda(4)
    }
}
