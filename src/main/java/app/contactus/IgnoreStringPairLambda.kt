/*
 * A singleton two-string callback that ignores both arguments and does nothing.
 */
package app.contactus

internal object IgnoreStringPairLambda : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String): Unit {
    }
}
