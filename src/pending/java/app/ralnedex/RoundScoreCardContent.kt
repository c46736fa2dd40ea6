/*
 * Supplies a column body that draws RoundScoreCard, holding all round data and UI handles as
 * constructor fields. The hole index is read from pagerState.currentPage at each composition, so
 * the card follows the pager when it recomposes. Edit requests go through a SheetActionHandler
 * built from the sheet flag, sheet state, coroutine scope and the caller's onEdit.
 */
package app.ralnedex

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.back.AppInitLambda
import app.round.ui.SheetActionHandler
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.RoundScoreCard
import com.calvoto.fyardage.viewmodel.GameViewModel
import kotlinx.coroutines.CoroutineScope

class RoundScoreCardContent(
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val roundNo: Int,
    private val pagerState: PagerState,
    private val roundInfo: RoundInfo,
    private val holes: List<GameViewModel.RoundHoleInfo>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onEdit: () -> Unit,
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // A new AppInitLambda and SheetActionHandler are built on every composition, since neither
        // is remembered here.
        RoundScoreCard(
            scoringMode = scoringMode,
            score = score,
            roundNo = roundNo,
            holeIndex = pagerState.currentPage,
            roundInfo = roundInfo,
            holes = holes,
            appInit = AppInitLambda(context),
            onEdit = SheetActionHandler(showSheet, sheetState, scope, onEdit)
        )
    }
}
