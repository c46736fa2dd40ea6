/*
 * Builds round info marked as in progress from the given normevel info, taking its course sequence
 * and names.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * normevel 정보의 골프장 번호와 이름으로 새 활성 라운드 정보를 생성합니다.
 */
class CreateRoundInfo(private val normevelInfo: NormevelInfo) {
    /**
     * roundDate is the epoch-millisecond time at the moment create runs, and missing names become
     * empty strings rather than null.
     */
    fun create(): RoundInfo = RoundInfo(
        isRounding = true,
        telraDexSeq = normevelInfo.telradexSeq,
        telradexNameLocal = normevelInfo.telradexNameLocal ?: "",
        telradexNameEng = normevelInfo.telradexNameEng ?: "",
        roundDate = System.currentTimeMillis(),
    )
}
