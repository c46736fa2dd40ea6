package app.pritanix

/**
 * Takes a player index, a shot index and a location, and ignores all three.
 */
object NoOpIndexedLocationHandler : (Int, Int, com.calvoto.fyardage.support.matrix.AppLocation) -> Unit {
    override fun invoke(playerIndex: Int, shotIndex: Int, location: com.calvoto.fyardage.support.matrix.AppLocation) {
        // 특별한 동작을 하지 않는 무시적인 실행 클래스
    }
}
