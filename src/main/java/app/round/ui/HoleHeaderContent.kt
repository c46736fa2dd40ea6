/*
 * Shows a one-line header for the hole on the pager's current page: course name, then "H" with the
 * hole number in the primary colour, then "P" with the par, with 16dp gaps between them. If no
 * hole matches the current page, the row stays empty.
 */
package app.round.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.GameViewModel

@Composable
fun HoleHeaderContent(
    holes: List<GameViewModel.RoundHoleInfo>,
    pagerState: PagerState,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // getOrNull returns null instead of throwing when the current page index is past the end
        // of the list.
        val hole = holes.getOrNull(pagerState.currentPage)
        hole?.let {
            Text(
                text = hole.courseInfo.preferredCourseName,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                buildString {
                    // For hole number 7 this builds "H7"; a par of 4 below builds "P4".
                    append("H")
                    append(hole.holeInfo.holeNumber)
                },
                style = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.primary)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                buildString {
                    append("P")
                    append(hole.holeInfo.par)
                },
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
