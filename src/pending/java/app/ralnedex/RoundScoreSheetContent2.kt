/*
 * Shows RoundScoreCard for the pager's current page and gives it a SheetPageChangeAction built
 * from the passed scope, sheet, pager and state holders, so a page change closes the sheet and
 * resets score, putting and visibility. Nothing is remembered, so every recomposition creates new
 * callback objects.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.RoundScoreCard
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope
import app.back.AppInitLambda

/**
 * The ColumnScope receiver limits calls to column content, although the body uses no member of
 * that scope.
 */
@Composable
fun ColumnScope.RoundScoreSheetContent2(
    scoringMode: UserPreferences.ScoringMode,
    score: UserPreferences.Score,
    holeIndex: Int,
    pagerState: PagerState,
    roundInfo: RoundInfo,
    rounds: List<RoundScoreInfo>,
    context: Context,
    scope: CoroutineScope,
    onScoreSheetDismiss: () -> Unit,
    sheetState: SheetState,
    scoreState: MutableState<Int>,
    puttingState: MutableState<Int>,
    sheetVisible: MutableState<Boolean>,
) {
    // currentPage is read during composition, so a page change recomposes the card, and the action
    // reads the page again when it fires. AppInitLambda receives the context and a fixed 3.
    RoundScoreCard(
        scoringMode = scoringMode,
        score = score,
        holeIndex = holeIndex,
        currentPage = pagerState.currentPage,
        roundInfo = roundInfo,
        rounds = rounds,
        onChangeScore = AppInitLambda(context, 3),
        onPageChange = SheetPageChangeAction(
            scope = scope,
            onDismiss = onScoreSheetDismiss,
            rounds = rounds,
            pagerState = pagerState,
            sheetState = sheetState,
            scoreState = scoreState,
            puttingState = puttingState,
            sheetVisible = sheetVisible,
        ),
    )
}
