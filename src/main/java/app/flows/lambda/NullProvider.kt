/*
 * No-argument function object that always returns null, with two shared instances.
 */
package app.flows.lambda

class NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }

    companion object {
        val FirstInstance = NullProvider()
        val SecondInstance = NullProvider()
    }
}
