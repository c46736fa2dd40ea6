/*
 * Picks the statistics tab for one pager page and places it in a padded column sized to an aspect
 * ratio. The ratio depends on the current layout type, and every tab gets the same stats and
 * filter.
 */
package app.stats.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.main.stats.FairwayHit
import com.calvoto.fyardage.ui.screen.main.stats.GirTab
import com.calvoto.fyardage.ui.screen.main.stats.PuttTab
import com.calvoto.fyardage.ui.screen.main.stats.ScoreTab
import com.calvoto.fyardage.ui.screen.main.stats.ScorePerParTab

@Composable
fun PagerPageContent(page: Int, stats: MultiRecordStats, filter: Int) {

    // The ratio is width over height, so at 0.75 a card 300 dp wide is 400 dp tall;
    // matchHeightConstraintsFirst makes aspectRatio try to fit the height constraint before the
    // width constraint.
    val ratio = if (LocalLayoutType.current >= LayoutType.MEDIUM) 1f else 3f / 4
    // MEDIUM 이상 레이아웃: 1.0 비율로 카드를 정사각으로 표시
    // 그 외: 0.75 비율
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio, matchHeightConstraintsFirst = true)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Pages 0 to 4 map in order to the five tabs below; any other page index renders only the
        // empty padded column.
        when (page) {
            0 -> ScoreTab(
                stats = stats,
                filter = filter
            )
            1 -> PuttTab(
               stats = stats,
               filter = filter
            )
            2 -> FairwayHit(
               stats = stats,
               filter = filter
            )
            3 -> GirTab(
                stats = stats,
                filter = filter
            )
            4 -> ScorePerParTab(
                  stats = stats,
                  filter = filter
            )
        }
    }
}
