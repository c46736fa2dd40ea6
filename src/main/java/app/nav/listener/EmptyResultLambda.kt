package app.nav.listener

/**
 * 아무 일도 하지 않고 `null` 또는 `Unit`을 반환하는 람다 모음.
 */
internal class EmptyResultLambda private constructor(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 both return null and differ only as separate instances.
            0, 1 -> null
            else -> Unit
        }
    }

    companion object {
        /** `null`을 반환하는 첫 번째 람다. */
        val NULL_FIRST: EmptyResultLambda = EmptyResultLambda(0)

        /** `null`을 반환하는 두 번째 람다. */
        val NULL_SECOND: EmptyResultLambda = EmptyResultLambda(1)

        /** `Unit`을 반환하는 람다. */
        val UNIT_RESULT: EmptyResultLambda = EmptyResultLambda(2)
    }
}
