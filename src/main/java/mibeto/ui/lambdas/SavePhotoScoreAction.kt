package mibeto.ui.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.io.File
import java.time.OffsetDateTime

/**
 * Click handler that builds a PhotoScore and hands the main photo, an optional extra file and the
 * score to onSubmit.
 */
class SavePhotoScoreAction(
    private val normevelInfo: NormevelInfo?,
    private val photoPathState: MutableState<String?>,
    private val time: OffsetDateTime,
    private val userInfo: UserInfo?,
    private val partners: List<RoundPartner>,
    private val onSubmit: (File, File?, PhotoScore) -> Unit,
    private val extraFileState: MutableState<String?>
)  : () -> Unit {
    var rowScope: RowScope? = null

    /**
     * The inner let returns Unit after onSubmit runs, so the outer result is null only when
     * normevelInfo or the photo path is null.
     */
    override fun invoke() {
        normevelInfo?.let { normevel ->
            photoPathState.value?.let {
                // roundDate is the given time in epoch milliseconds.
                val score = PhotoScore(
                    requestSeq = -1,
                    roundDate = time.toInstant().toEpochMilli(),
                    telradexSeq = normevel.telradexSeq,
                    gcName = normevel.telradexNameEng,
                    scorecardUserName = userInfo?.nickName,
                    roundPartnerList = partners.toList(),
                )
                // The extra file is null whenever extraFileState holds null.
                onSubmit(
                    File(it),
                    extraFileState.value?.let { File(it) },
                    score
                )
            }
        }.let {
            // Course info or photo path missing
            if (it == null) {
                App.showToast(R.string.msg_error_unknown)
            }
        }
    }
}
