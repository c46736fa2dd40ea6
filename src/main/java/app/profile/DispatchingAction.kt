package app.profile

/**
 * Wraps a host-supplied action; every [kind] simply runs [action].
 */
internal class DispatchingAction(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dispatch()
    }

    /**
     * Runs action once per call, whatever value kind holds.
     */
    fun dispatch() {
        action()
    }
}
