/*
 * Handles a tap on a round record. A photo-score record with no round member shows a toast instead
 * of opening anything. Every other record navigates to the round route built from its roundSeq.
 */
package app.rounds.ui

import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.navigation.RootNav
import com.valtatix.dorravel.serverlib.model.game.record.Record

// Lambda for (Record) -> Unit
class RecordClickNavigator(
    private val navController: androidx.navigation.NavHostController
) : Function1<Record, Unit> {
    override fun invoke(record: Record) {
        // A null isPhotoScore counts as false here. Status 5 picks its own message, and every
        // other status gets the not-exist message.
        if (record.isPhotoScore == true && record.roundMemberSeq == 0L) {
            val toastRes = when (record.status) {
                5 -> R.string.photo_score_could_not_generate_record
                else -> R.string.photo_score_not_exist_record
            }
            App.showToast(toastRes)
            return
        }
        // The placeholder is replaced as plain text; for example, roundSeq 42 puts 42 where
        // {roundSeq} stood.
        val route =
            RootNav.PritaNix.route.replace("{roundSeq}", "${record.roundSeq}")
        navController.navigate(route)
    }
}
