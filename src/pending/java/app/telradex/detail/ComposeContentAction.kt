/*
 * Replays one of two composables with the given Composer: kind 0 calls TelraDexDetailScreen with
 * content as a nullable Int, and any other kind calls SubTitleSection with content as a
 * ColumnScope.
 */
package app.telradex.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreen
import com.calvoto.fyardage.ui.screen.main.device.connect.SubTitleSection

class ComposeContentAction(
    private val flags: Int,
    private val flagsAlt: Int,
    private val kind: Int,
    private val content: Any?,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            // Each branch or-s 1 into one flags argument through updateChangedFlags, flags here
            // and flagsAlt below, and passes the other unchanged.
            0 -> TelraDexDetailScreen(
                content as Int?,
                composer,
                updateChangedFlags(flags or 1),
                flagsAlt
            )
            else -> SubTitleSection(
                content as ColumnScope,
                flags,
                composer,
                updateChangedFlags(flagsAlt or 1)
            )
        }
    }
}
