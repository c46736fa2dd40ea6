/*
 * Function object whose result depends on kind. Kind 0 returns Unit and any other kind returns
 * null, so defaultInstance (2) acts like nullInstance.
 */
package app.scorecard.manual

class UnitOrNullFunction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            else -> null
        }
    }

    companion object {
        val unitInstance = UnitOrNullFunction(0)
        val nullInstance = UnitOrNullFunction(1)
        val defaultInstance = UnitOrNullFunction(2)
    }
}
