package app.pritanix

/**
 * Shared stateless callback. Calling it does nothing and returns at once.
 */
object NoOpActionTwo : () -> Unit {
    override fun invoke() {
        // 특별한 동작을 하지 않는 무시적인 실행 클래스
    }
}
