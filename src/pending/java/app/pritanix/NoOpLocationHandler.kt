package app.pritanix

/**
 * Takes a distance and a location and ignores both. It is one shared instance.
 */
object NoOpLocationHandler : (Int, com.calvoto.fyardage.support.matrix.AppLocation) -> Unit {
    override fun invoke(distance: Int, location: com.calvoto.fyardage.support.matrix.AppLocation) {
        // 특별한 동작을 하지 않는 무시적인 실행 클래스
    }
}
