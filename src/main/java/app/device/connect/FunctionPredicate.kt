/*
 * Adapts a Kotlin (T) -> Boolean function to java.util.function.Predicate.
 */
package app.device.connect

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean {
        return function(t)
    }
}
