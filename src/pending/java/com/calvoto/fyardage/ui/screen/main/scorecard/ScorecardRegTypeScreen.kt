package com.calvoto.fyardage.ui.screen.main.scorecard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import navigation.ComposeHelpers

@Composable
fun ScorecardRegTypeScreen() {
    val navHostController = ComposeHelpers.consumeNavController()
    // remember keeps one cutter instance across recompositions, so all three click handlers share
    // it.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    // Back is passed without the cutter, while the three navigation clicks go through it.
    ScorecardRegTypeUI(
        onFirstClick = {
            multipleEventsCutter.processEvent {
                navHostController.navigate(
                    ScorecardSettingScreens.ScorecardSetting.route
                )
            }
        },
        onSecondClick = {
            multipleEventsCutter.processEvent {
                navHostController.navigate(
                    ScorecardRegistrationType.SEARCH_COURSE.route
                )
            }
        },
        onThirdClick = {
            multipleEventsCutter.processEvent {
                navHostController.navigate(
                    ScorecardRegistrationType.QUESTION_COURSE.route
                )
            }
        },
        onBack = {
            navHostController.popBackStack()
        }
    )
}

@Composable
fun ScorecardRegTypeUI(
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onThirdClick: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Scroll position survives recomposition because the state is remembered here and passed down.
    val scrollState = rememberScrollState()
    val layoutType = LocalLayoutType.current

    // Routes the system back gesture to the same onBack as the toolbar, so both pop the back stack
    // identically.
    BackHandler {
        onBack()
    }

    ScaffoldDefaultUI(
        true,
        onBackPressed = onBack,
        titleContent = { app.ui.scorecard.ScorecardRegTypeTitleContent() }
    ) {
        app.ui.scorecard.ScorecardRegTypeContent(
            layoutType = layoutType,
            scrollState = scrollState,
            onFirstClick = onFirstClick,
            onSecondClick = onSecondClick,
            onThirdClick = onThirdClick
        )
    }
}
