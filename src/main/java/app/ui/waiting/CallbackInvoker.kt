package app.ui.waiting

/** 전달받은 콜백을 그대로 호출한다. */
internal class CallbackInvoker(
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Forwards directly; any exception from callback reaches the caller.
     */
    override fun invoke() = callback()
}
