package app.round.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.calvoto.fyardage.ui.screen.main.game.round.CourseSelectorSheet
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * Both Compose parameters are passed straight through to the content; the sheet is built only
 * from the values captured in the constructor.
 */
internal class GameScreenComposable(
    private val normevelInfo: NormevelInfo,
    private val onSelectShot: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    // Compiled into a (Composer, Int) function, which invoke forwards to.
    private val content: @Composable () -> Unit = {
        CourseSelectorSheet(
            normevelInfo = normevelInfo,
            onSelectShot = onSelectShot,
            onDismiss = onDismiss,
        )
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p1, p2)
    }
}
