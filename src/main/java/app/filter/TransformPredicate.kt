package app.filter

import java.util.function.Predicate

/**
 * A Predicate that delegates the check to a boolean function.
 */
class TransformPredicate(
    val kind: Int,
    val transform: (Any?) -> Boolean,
) : Predicate<Any?> {
    /**
     * Null is passed to transform unchanged; kind plays no part in the result.
     */
    override fun test(obj: Any?): Boolean = transform(obj)
}
