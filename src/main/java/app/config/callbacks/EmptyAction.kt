package app.config.callbacks

/**
 * 빈 액션 (아무것도 하지 않음)
 */
object EmptyAction : () -> Unit {
    /**
     * Shared singleton for a required no-argument action that should do nothing.
     */
    override fun invoke() {
        // 아무것도 하지 않음
    }
}
