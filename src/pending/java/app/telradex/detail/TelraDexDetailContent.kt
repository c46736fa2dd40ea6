package app.telradex.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailUI
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

/**
 * Holds every argument of TelraDexDetailUI so the same call can be replayed with a new Composer.
 */
class TelraDexDetailContent(
    private val club: ClubInfo,
    private val unit: UserPreferences.Unit,
    private val list: List<*>,
    private val flag: Boolean,
    private val onBack: () -> Unit,
    private val onEdit: (Int) -> Unit,
    private val onSave: (Any?) -> Unit,
    private val onRefresh: () -> Unit,
    private val flags: Int,
    private val flagsAlt: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Or-ing 1 forces TelraDexDetailUI to recompose instead of being skipped; flagsAlt passes
        // through unchanged.
        val updatedFlags = updateChangedFlags(flags or 1)
        TelraDexDetailUI(
            club,
            unit,
            list,
            flag,
            onBack,
            onEdit,
            onSave,
            onRefresh,
            composer,
            updatedFlags,
            flagsAlt
        )
    }
}
