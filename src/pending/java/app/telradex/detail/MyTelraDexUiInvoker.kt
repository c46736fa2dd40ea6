/*
 * Puts MyTelraDexUI behind a composable in this package with the identical parameter list. A null
 * clubs list is passed on as is, without a fallback.
 */
package app.telradex.detail

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.MyTelraDexUI
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

@Composable
fun MyTelraDexUiInvoker(
    clubs: List<ClubInfo>?,
    units: UserPreferences.Unit,
    onSelect: (ClubInfo) -> Unit,
    onAction: () -> Unit,
    onCancel: () -> Unit
) {
    // Forwards all arguments unchanged, in the same order, to MyTelraDexUI.
    MyTelraDexUI(clubs, units, onSelect, onAction, onCancel)
}
