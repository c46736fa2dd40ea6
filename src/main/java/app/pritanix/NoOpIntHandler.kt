package app.pritanix

/**
 * Takes an index and ignores it. Any value, including negatives, is accepted.
 */
object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(index: Int) {
        // 특별한 동작을 하지 않는 무시적인 실행 클래스
    }
}
