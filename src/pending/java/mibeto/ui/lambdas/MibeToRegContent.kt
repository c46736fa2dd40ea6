/*
 * Holds a user, normevel info, a time, photo files and eight callbacks, and passes them unchanged
 * and in the same order to MibeToRegUI when invoked. All values are fixed at construction, so
 * showing different data takes a new instance.
 */
package mibeto.ui.lambdas

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegUI
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.io.File
import java.time.OffsetDateTime

class MibeToRegContent(
    private val user: UserInfo,
    private val normevelInfo: NormevelInfo,
    private val time: OffsetDateTime,
    private val photos: List<File>,
    private val onPhotoSelected: (OffsetDateTime) -> Unit,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDone: () -> Unit,
    private val onPhotoChanged: (Long) -> Unit,
    private val onScoreChanged: (File, File?, PhotoScore) -> Unit,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The arguments are positional, so this order must match the parameters of
        // MibeToRegUI.
        MibeToRegUI(
            user,
            normevelInfo,
            time,
            photos,
            onPhotoSelected,
            onCancel,
            onRetry,
            onDone,
            onPhotoChanged,
            onScoreChanged,
            onPrevious,
            onNext,
        )
    }
}
