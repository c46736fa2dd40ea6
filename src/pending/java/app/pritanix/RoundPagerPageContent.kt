/*
 * Renders one page of a round pager by choosing a sheet from the page index: the score sheet, the
 * map sheet or its empty placeholder, or the diary sheet. The class stores the round data,
 * preferences, shared Compose states and callbacks once. invoke forwards only the subset each
 * sheet needs. Several callbacks reach more than one sheet; for example, onScoreEdit is passed on
 * both page 0 and page 1. The diary's two mutable states are wrapped in a remembered callback, so
 * that object survives recomposition.
 */
package app.pritanix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.screenlambdas.StateUpdateCallback
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.screen.main.rounds.detail.RoundEmptyRalneDexTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundDiaryTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundScoreTabSheet
import com.valtatix.dorravel.serverlib.model.user.UserInfo

/**
 * Holds every input that any of the three sheets needs, so one instance can supply the page
 * content for all pages.
 */
class RoundPagerPageContent(
    private val roundInfo: RoundInfo,
    private val holes: List<*>,
    private val stats: SingleRecordStats,
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val scoreIndex: Int,
    private val onScoreEdit: () -> Unit,
    private val showRalneDex: Boolean,
    private val mapHoles: List<*>,
    private val mapHoleStates: SnapshotStateList<*>,
    private val user: UserInfo,
    private val mapType: UserPreferences.MapType,
    private val onHoleSelected: (Int, Int) -> Unit,
    private val onRalneDexTap: (Int, Int, Int) -> Unit,
    private val onScoreChange: (Int) -> Unit,
    private val onDiaryOpen: () -> Unit,
    private val onMapOpen: () -> Unit,
    private val diaryText: String,
    private val diaryEntries: List<*>,
    private val diaryState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val onDiaryEdit: () -> Unit,
    private val onDiaryAdd: () -> Unit,
    private val onDiarySave: () -> Unit,
) {
    /**
     * Declared on PagerScope with an Int page, matching the shape of a pager's page lambda; page
     * values other than 0, 1 and 2 match no branch and leave the column empty.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // Each page fills its whole pager slot and centres its sheet horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Pages: 0 score, 1 hole map, 2 diary
            when (page) {
                // The score sheet gets only the round, holes, stats and score settings, plus the
                // score-edit callback.
                0 -> RoundScoreTabSheet(
                    roundInfo = roundInfo,
                    holes = holes,
                    stats = stats,
                    scoringMode = scoringMode,
                    score = score,
                    scoreIndex = scoreIndex,
                    onScoreEdit = onScoreEdit,
                )
                1 -> {
                    // The empty sheet is shown when the map is off or there are no map holes.
                    // RoundRalneDexTabSheet therefore never gets an empty mapHoles list. holes is
                    // not checked here.
                    if (!showRalneDex || mapHoles.isEmpty()) {
                        RoundEmptyRalneDexTabSheet()
                    } else {
                        // Only this sheet uses user, mapType and the map callbacks; mapHoleStates
                        // is passed to it under the name holeStates.
                        RoundRalneDexTabSheet(
                            roundInfo = roundInfo,
                            holes = holes,
                            holeStates = mapHoleStates,
                            user = user,
                            mapType = mapType,
                            scoringMode = scoringMode,
                            score = score,
                            scoreIndex = scoreIndex,
                            mapHoles = mapHoles,
                            onHoleSelected = onHoleSelected,
                            onRalneDexTap = onRalneDexTap,
                            onScoreChange = onScoreChange,
                            onDiaryOpen = onDiaryOpen,
                            onScoreEdit = onScoreEdit,
                            onMapOpen = onMapOpen,
                        )
                    }
                }
                // The diary sheet shows diaryText and diaryEntries, with its gallery, camera and
                // note-update actions bound to onDiaryEdit, onDiaryAdd and onDiarySave.
                2 -> RoundDiaryTabSheet(
                    roundNote = diaryText,
                    roundImageUrls = diaryEntries,
                    roundNoteEditStateCallback = remember(diaryState, noteState) {
                        // Because remember is keyed on both state objects, one callback is kept
                        // across recompositions and rebuilt only when either state instance
                        // changes.
                        StateUpdateCallback(diaryState, noteState, 5)
                    },
                    onSelectImageGallery = onDiaryEdit,
                    onTakePicture = onDiaryAdd,
                    onUpdateRoundNote = onDiarySave,
                )
            }
        }
    }
}
