package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import java.util.function.UnaryOperator

/**
 * 같은 홀의 샷 순번 조정
 * mode 0, 1: 기준 샷 뒤의 샷 순번들 앞으로 당기기
 * 그 외: 기준 샷부터 샷 순번들 뒤로 밀기
 * @param roundHoleIdx 홀라운드 시퀀스
 * @param shotOrderNo 기준 샷 시퀀스
 * @param mode 조정 방식
 */
class ShotOrderShifter(val roundHoleIdx: Int, val shotOrderNo: Int, val mode: Int) : UnaryOperator<RoundShotInfo> {
    override fun apply(shot: RoundShotInfo): RoundShotInfo {
        when (mode) {
            0 -> {
                // Only later shots of the same hole move, and the reference shot stays. Removing
                // shot 3 turns 4, 5 into 3, 4.
                return if (shot.roundHoleIdx == roundHoleIdx && shot.holeShotOrderNo > shotOrderNo) {
                    shot.copy(holeShotOrderNo = shot.holeShotOrderNo - 1)
                } else {
                    shot
                }
            }

            // Same rule as mode 0.
            1 -> {
                return if (shot.roundHoleIdx == roundHoleIdx && shot.holeShotOrderNo > shotOrderNo) {
                    shot.copy(holeShotOrderNo = shot.holeShotOrderNo - 1)
                } else {
                    shot
                }
            }

            else -> {
                // Uses >= so the reference shot also moves. Inserting at 3 turns 3, 4 into 4, 5
                // and frees slot 3.
                return if (shot.roundHoleIdx == roundHoleIdx && shot.holeShotOrderNo >= shotOrderNo) {
                    shot.copy(holeShotOrderNo = shot.holeShotOrderNo + 1)
                } else {
                    shot
                }
            }
        }
    }
}
