/*
 * Shows the round score card inside a column, built from the scoring mode, score settings, hole
 * index, round info and score list this holder was given. The card receives two callbacks. One is
 * a SwitchLambda built from onDismiss and the context. The other is a SheetActionHandler with
 * index 0, which launches HideSheetRoutine on the sheet, clears visibleState and calls onDone.
 */
package app.round.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.callbacks.SwitchLambda
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.RoundScoreCard
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import kotlinx.coroutines.CoroutineScope

class RoundScoreSheetContent(
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val holeIndex: Int,
    private val pagerState: PagerState,
    private val roundInfo: RoundInfo,
    private val scores: List<RoundScoreInfo>,
    private val shotIndex: Int,
    private val holeCount: Int,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onDone: () -> Unit,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The pager's current page is read during composition, so the card recomposes and follows
        // the page whenever the user swipes.
        RoundScoreCard(
            scoringMode, score, holeIndex,
            pagerState.currentPage, roundInfo, scores,
            SwitchLambda(18, onDismiss, context),
            SheetActionHandler(0, scope, onDone, sheetState, visibleState)
        )
    }
}
