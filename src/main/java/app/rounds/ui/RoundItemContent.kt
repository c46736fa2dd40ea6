/*
 * Draws one list row for a golf round Record with Compose. The left column shows a type badge, the
 * total hole count, the club name with an optional memo icon, and the formatted round date. The
 * right side shows either a photo-score waiting image or the gross score with its signed delta.
 * The caller supplies the record, the tap and long-press callbacks, a date formatter and the
 * precomputed score values, and calling invoke composes the row from them. The caller computes
 * scoreCount and scoreDelta.
 */
package app.rounds.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.theme.disabledColor
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.format.DateTimeFormatter

/**
 * Holds everything one row needs. When scoreCount is zero or below, the row shows "0" and "(0)"
 * whatever scoreDelta is.
 */
class RoundItemContent(
    private val onRoundLongClick: (Record) -> Unit,
    private val round: Record,
    private val onRoundClick: (Record) -> Unit,
    private val dateFormatter: DateTimeFormatter,
    private val scoreCount: Int,
    private val scoreDelta: Int,
) {

    /**
     * The opt-in is needed because combinedClickable is part of ExperimentalFoundationApi.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The clickable modifier comes before padding, so taps and long presses land anywhere in
        // the row, including its 16dp padding. Both callbacks receive the same record.
        Row(
            modifier = Modifier
                .combinedClickable(
                    onClick = { onRoundClick(round) },
                    onLongClick = { onRoundLongClick(round) },
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width left after the spacer and the fixed 88dp
            // score area, so a long club name gets an ellipsis instead of pushing the score off
            // the row.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                ) {

                    // isPhotoScore is nullable, and comparing it to true treats null as false, so
                    // such rounds take the serviceNo branch.
                    if (round.isPhotoScore == true) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_photo_score),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.photo_score),
                            style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray),
                        )
                    } else {
                        // serviceNo 1 picks the paid badge and 3 or 5 picks the photo-round badge.
                        // Zero and any other value, such as 2, fall back to the free icon with the
                        // reward label.
                        val (iconRes, labelRes) = when (round.serviceNo) {
                            1 -> R.drawable.ic_round_paid to R.string.paid

                            0 -> R.drawable.ic_round_free to R.string.reward

                            3, 5 -> R.drawable.ic_round_photo to R.string.photo_round

                            else -> R.drawable.ic_round_free to R.string.reward

                        }

                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(labelRes),
                            style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray),
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    Image(
                        painter = painterResource(id = R.drawable.bx_fill_golf),
                        contentDescription = stringResource(id = R.string.golf_course),
                        modifier = Modifier
                            .size(14.dp)
                            .width(IntrinsicSize.Min),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Hole counts are summed across every course, so two courses of 9 holes show
                    // "18" and an empty course list shows "0".
                    val holeCount = round.roundCourseList.sumBy { it.roundHoleList.size }.toString()
                    Text(
                        text = holeCount,
                        modifier = Modifier.width(IntrinsicSize.Min),
                        style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray),
                    )
                }
                Spacer(modifier = Modifier.height(3.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = round.preferredClubName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    // The memo icon shows when the first hole of the first course has a memo or score photos
                    val firstHole =
                        round.roundCourseList.getOrNull(0)?.roundHoleList?.find { roundHole -> roundHole.holeNo == 1 }

                    // A missing first course, or no hole with holeNo 1, leaves firstHole null and
                    // hides the icon. A null or empty memo counts as no memo, so the icon needs
                    // either a non-empty memo or at least one score photo.
                    if (firstHole != null && (firstHole.memo.isNullOrEmpty().not() || firstHole.scorePhotoList.isNotEmpty())) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.drawable.mdi_book),
                            contentDescription = stringResource(R.string.memo),
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(1.dp))
                // LayoutType values that compare at or below MICRO use the smaller body style for
                // the date; larger layouts use bodyMedium.
                Text(
                    text = dateFormatter.format(round.localDateTimeOfRoundDate),
                    style = if (LocalLayoutType.current <= LayoutType.MICRO) {
                        MaterialTheme.typography.bodySmall
                    } else {
                        MaterialTheme.typography.bodyMedium
                    },
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Photo-score rounds whose roundMemberSeq is 0 show a waiting image in place of the
            // score. Status 5 selects the second image, and any other status selects the first.
            if (round.isPhotoScore == true && round.roundMemberSeq == 0L) {
                Image(
                    painter = painterResource(
                        id = if (round.status == 5) R.drawable.ic_waiting_photo_score_2
                        else R.drawable.ic_waiting_photo_score_1
                    ),
                    contentDescription = null,
                )
            } else {
                // The fixed 88dp width with end alignment keeps the scores lined up on the right
                // across rows, whatever the digit count.
                Row(
                    modifier = Modifier.width(88.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // A score of zero or below is shown as "0", so -1 displays as "0".
                    val grossCount = if (scoreCount > 0) "$scoreCount" else "0"
                    // The same colour goes to both the score and the delta: the primary colour
                    // only when the whole round is completed, otherwise disabledColor.
                    val scoreColor =
                        if (round.isAllRoundCompleted) MaterialTheme.colorScheme.primary
                        else disabledColor

                    Text(
                        text = grossCount,
                        style = MaterialTheme.typography.displayLarge.copy(color = scoreColor),
                    )

                    Spacer(modifier = Modifier.width(3.dp))

                    // Only a positive delta needs an explicit "+", because appending a negative
                    // Int already writes its minus sign. For example, delta 13 gives "(+13)", -2
                    // gives "(-2)" and 0 gives "(0)". Without a positive score the text is always
                    // "(0)".
                    val deltaText = if (scoreCount > 0) {
                        buildString {
                            append(if (scoreDelta > 0) "(+" else "(")
                            append(scoreDelta)
                            append(')')
                        }
                    } else {
                        "(0)"
                    }

                    Text(
                        text = deltaText,
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = scoreColor,
                        ),
                    )
                }
            }
        }
    }
}
