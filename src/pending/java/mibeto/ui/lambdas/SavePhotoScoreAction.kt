package mibeto.ui.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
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
    private val photos: List<String>,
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
                // dateExpr is the given time in epoch milliseconds.
                val score = PhotoScore(
                    seq = -1,
                    dateExpr = time.toInstant().toEpochMilli(),
                    telraDexSeq = normevel.telradexSeq,
                    telradexNameEng = normevel.telradexNameEng,
                    usingRefUserNickname = userInfo?.nickName,
                    photoPaths = photos,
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
