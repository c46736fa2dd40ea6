/*
 * Edits one hole's score with steppers and, in the detailed form, a fairway choice. Both public
 * forms call the same private form, and the flag only adds the bunker, penalty and fairway rows.
 * The form keeps no state: every press builds a new RoundScoreInfo from the shown one and hands it
 * to onChangedCall, so the caller must pass the result back in for the display to change.
 */
package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.round.ui.ScoreFieldOneAction
import app.round.ui.ScoreFieldTwoAction
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

/** The score and putts of one hole; each change hands on the hole's new score. */
@Composable
fun SimpleForm(
    roundScoreInfo: RoundScoreInfo,
    scoreType: UserPreferences.Score,
    defaultPutting: Int,
    onChangedCall: (RoundScoreInfo) -> Unit,
) = ScoreForm(roundScoreInfo, scoreType, defaultPutting, false, onChangedCall)

/** The score, putts, fairway, bunker shots and penalties of one hole. */
@Composable
fun AdvancedForm(
    roundScoreInfo: RoundScoreInfo,
    scoreType: UserPreferences.Score,
    defaultPutting: Int,
    onChangedCall: (RoundScoreInfo) -> Unit,
) = ScoreForm(roundScoreInfo, scoreType, defaultPutting, true, onChangedCall)

/**
 * Each row pairs a label with its value and a setter that returns a changed copy.
 */
@Composable
private fun ScoreForm(
    roundScoreInfo: RoundScoreInfo,
    scoreType: UserPreferences.Score,
    defaultPutting: Int,
    detail: Boolean,
    onChangedCall: (RoundScoreInfo) -> Unit,
) {
    // An unscored hole starts from the default score (par, or par plus the given number) and putts
    val shown = if (roundScoreInfo.isEdited()) roundScoreInfo
    else roundScoreInfo.setStrokeSafely(roundScoreInfo.par + scoreType.ordinal).setPuttingSafely(defaultPutting)
    // Built from shown, so the first press on an unedited hole also carries the defaults. For
    // example, at par 4 with the second Score entry (ordinal 1) and 2 default putts, the hole
    // shows 5 and 2, and "+" on putts hands on a score of 5 with 3 putts.
    val rows = listOf(
        Triple(R.string.score, shown.score) { value: Int -> shown.setStrokeSafely(value) },
        Triple(R.string.putt_name, shown.putting) { value: Int -> shown.setPuttingSafely(value) },
    ) + if (!detail) emptyList() else listOf(
        Triple(R.string.bunker, shown.bunker) { value: Int -> shown.setBunkerSafely(value) },
        Triple(R.string.penalty, shown.penalty) { value: Int -> shown.setPenaltySafely(value) },
    )
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // roundHoleIdx counts from zero, so index 0 is shown as hole 1.
        Text(text = "${stringResource(id = R.string.hole)} ${roundScoreInfo.roundHoleIdx + 1}  ${stringResource(id = R.string.par)} ${roundScoreInfo.par}")
        rows.forEach { (label, value, change) ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Text(text = stringResource(id = label), modifier = Modifier.width(80.dp))
                // Hands on value minus 1 through the row's setter; the form itself sets no lower
                // limit.
                IconButton(onClick = { onChangedCall(change(value - 1)) }) { Text(text = "-") }
                Text(text = value.toString())
                IconButton(onClick = { onChangedCall(change(value + 1)) }) { Text(text = "+") }
            }
        }
        // The tee shot: fairway hit, missed to the left (draw 1) or to the right, marked as the card marks it
        if (detail) Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Text(text = stringResource(id = R.string.fairway), modifier = Modifier.width(80.dp))
            // Counted as hit when fairwayHit is 1 or draw is 0; otherwise draw 1 marks a left miss
            // and any other draw a right miss. For example, fairwayHit 0 with draw 2 selects "↗".
            val hit = shown.fairwayHit == 1 || shown.draw == 0
            // The left mark builds its copy here, while the middle and right marks use
            // ScoreFieldOneAction and ScoreFieldTwoAction with the shown score and the same
            // callback.
            listOf(
                Triple("↖", !hit && shown.draw == 1) { onChangedCall(shown.copy(draw = 1, fairwayHit = 0)) },
                Triple("◎", hit, ScoreFieldOneAction(shown, onChangedCall)),
                Triple("↗", !hit && shown.draw != 1, ScoreFieldTwoAction(shown, onChangedCall)),
            ).forEach { (mark, selected, choose) ->
                TextButton(onClick = choose) { Text(text = mark, color = if (selected) MaterialTheme.colorScheme.primary else Color.Unspecified) }
            }
        }
    }
}
