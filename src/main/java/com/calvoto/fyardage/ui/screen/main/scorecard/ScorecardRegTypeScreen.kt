/*
 * Lets the user choose how to register a scorecard. ScorecardRegTypeScreen reads the root nav
 * controller and turns each of three option clicks into a nav action sent through one shared
 * MultipleEventsCutter, while back pops the stack. ScorecardRegTypeUI keeps only scroll state and
 * forwards these callbacks into a scaffold and its content.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.ui.scorecard.ManualScorecardNavAction
import app.ui.scorecard.MibeToNavAction
import app.ui.scorecard.PhotoScoringHelpNavAction
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LocalRootNavController

@Composable
fun ScorecardRegTypeScreen() {
    val navHostController = LocalRootNavController.current
    // remember keeps one instance across recompositions, so all three click handlers feed the same
    // cutter.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    ScorecardRegTypeUI(
        onPhotoScorecardClick = {
            // photo scorecard
            multipleEventsCutter.processEvent(MibeToNavAction(navHostController))
        },
        onManualScorecardClick = {
            // manual scorecard
            multipleEventsCutter.processEvent(ManualScorecardNavAction(navHostController))
        },
        onPhotoScoringHelpClick = {
            // how photo scoring works
            multipleEventsCutter.processEvent(PhotoScoringHelpNavAction(navHostController))
        },
        onBack = {
            navHostController.popBackStack()
        }
    )
}

@Composable
fun ScorecardRegTypeUI(
    onPhotoScorecardClick: () -> Unit = {},
    onManualScorecardClick: () -> Unit = {},
    onPhotoScoringHelpClick: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    val scrollState = rememberScrollState()
    val layoutType = LocalLayoutType.current

    // System back and the scaffold's navigate action both call onBack, so both pop the stack the
    // same way.
    BackHandler {
        onBack()
    }

    ScaffoldDefaultUI(
        true,
        onNavigate = onBack,
        title = { Text(stringResource(R.string.score_card)) }
    ) {
        // This call returns a function that is applied to the scaffold's lambda argument. Its
        // first, second and third click slots map to photo, manual and help, so reordering them
        // rewires the buttons.
        app.ui.scorecard.ScorecardRegTypeContent(
            layoutType = layoutType,
            scrollState = scrollState,
            onFirstClick = onPhotoScorecardClick,
            onSecondClick = onManualScorecardClick,
            onThirdClick = onPhotoScoringHelpClick
        )(it)
    }
}
