/*
 * Lays out a round's scorecard as three stacked parts: a row of course names, a score-card pager
 * moved by scorePagerState, and a per-hole input pager moved by coursePagerState. The name row
 * compares coursePagerState's current page with splitPage to choose which name to highlight.
 * Tapping a name scrolls that pager to the first page of its course. Each input page shows
 * AdvancedForm in Detail mode and SimpleForm otherwise, and both report edits through
 * onScoresChanged instead of changing roundScores. All pager, scroll and coroutine state comes
 * from the caller.
 */
package app.scorecard.manual

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.main.game.round.AdvancedForm
import com.calvoto.fyardage.ui.screen.main.game.round.SimpleForm
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no state of its own: every value, including roundScores, comes from the caller, and edits
 * leave the given list as it is. Page indexes of coursePagerState are positions in roundScores,
 * and splitPage is the page where the second course begins.
 */
class ScorecardRegLayout(
    private val layoutType: LayoutType,
    private val scrollState: ScrollState,
    private val scorePagerState: PagerState,
    private val roundScores: List<RoundScoreInfo>,
    private val coursePagerState: PagerState,
    private val splitPage: Int,
    private val holeGroups: List<List<RoundScoreInfo>>,
    private val roundInfo: RoundInfo,
    private val scope: CoroutineScope,
    private val scoringMode: UserPreferences.ScoringMode,
    private val secondCourseHoleCount: Int,
    private val scoreType: UserPreferences.Score,
    private val defaultPutting: Int,
    private val onScoresChanged: (List<RoundScoreInfo>) -> Unit
) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Centres the content when layoutType is MEDIUM or later in its ordering, and keeps it at
        // the top left on smaller layouts.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings)
                .padding(16.dp),
            contentAlignment = if (layoutType >= LayoutType.MEDIUM) Alignment.Center else Alignment.TopStart
        ) {
            // The 400 dp cap keeps the form narrow on wide screens, and the column scrolls
            // vertically when its content is taller than the box.
            Column(
                modifier = Modifier
                    .widthIn(max = 400.dp)
                    .fillMaxHeight()
                    .verticalScroll(scrollState),

                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, false)
                        .padding(horizontal = 16.dp, vertical = 8.dp),

                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows one name per hole group. currentIndex is 0 before splitPage and 1 from
                    // splitPage on, so with splitPage 9 and current page 10 the second name is
                    // highlighted. Any group past the second shows the in-course name, is never
                    // highlighted, and scrolls to splitPage when tapped.
                    holeGroups.forEachIndexed { index, _ ->
                        val currentIndex = if(coursePagerState.currentPage < splitPage) {
                            // 전반전
                            0
                        } else {
                            // 후반전
                            1
                        }
                        // Index 0 uses the out-course name and every other index uses the
                        // in-course name. A null name shows as empty text.
                        Text(
                            text = if (index == 0) {
                                roundInfo.preferredOutCourseName
                            } else {
                                roundInfo.preferredInCourseName
                            } ?: "",
                            color = if (currentIndex == index) MaterialTheme.colorScheme.primary else Color.White,
                            modifier = Modifier.clickable {
                                // animateScrollToPage suspends, so it runs in the caller's scope.
                                // Tapping the first name goes to page 0, and tapping any other
                                // name goes to splitPage.
                                scope.launch {
                                    // page 전환 -> 해당 코스 첫 페이지 자동 전환
                                    coursePagerState.animateScrollToPage(
                                        if (index == 0) { 0 } else { splitPage }
                                    )
                                }
                            }
                        )
                    }
                }
                // 스코어카드 영역
                HorizontalPager(
                    state = scorePagerState,
                    pageSize = PageSize.Fill,
                    pageSpacing = 16.dp,
                    modifier = Modifier,
                    userScrollEnabled = false,
                    pageContent = { page ->
                        PagerScoreCardContent(page, coursePagerState, splitPage, holeGroups, scoringMode, secondCourseHoleCount, scope)
                    }
                )

                // A page past the end of roundScores renders nothing because of getOrNull.
                HorizontalPager(
                    state = coursePagerState,
                    pageContent = { page ->
                        roundScores.getOrNull(page)?.let { roundScoreInfo ->
                            if (scoringMode == UserPreferences.ScoringMode.Detail) {
                                // Detail mode hands edits to a ScoreInfoUpdater built on the same
                                // callback and the current list.
                                AdvancedForm(
                                    roundScoreInfo = roundScoreInfo,
                                    scoreType = scoreType,
                                    defaultPutting = defaultPutting,
                                    onChangedCall = ScoreInfoUpdater(
                                        onUpdate = onScoresChanged,
                                        scoreInfos = roundScores
                                    )
                                )
                            } else {
                                // Every mode other than Detail uses the simple form, whose edits
                                // are merged into a copy of the list here.
                                SimpleForm(
                                    roundScoreInfo = roundScoreInfo,
                                    scoreType = scoreType,
                                    defaultPutting = defaultPutting,
                                    onChangedCall = { roundScore ->
                                        Timber.d("updatedScoreInfo $roundScore")
                                        roundScores.toMutableList().apply {
                                            // Every entry with the edited roundHoleIdx is replaced,
                                            // duplicates included. If none matches, an unchanged
                                            // copy is still sent. Example: holes 1, 2, 3 with an
                                            // edit to hole 2 sends 1, new 2, 3.
                                            replaceAll {
                                                // Holes are matched only by roundHoleIdx, and the
                                                // other fields of the old entry are ignored.
                                                if (it.roundHoleIdx == roundScore.roundHoleIdx) {
                                                    roundScore
                                                } else {
                                                    it
                                                }
                                            }
                                        }.let { (onScoresChanged)(it) }
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
