/*
 * Sets up the manual scorecard flow. It creates a nested navigation controller and gets a
 * ManualScorecardViewModel from Koin, provides both through composition locals, then composes
 * ManualScorecardNavContent for that controller. Screens below it, such as
 * ManualScorecardRegScreen, read the view model from the local and so share this one instance.
 */
package com.calvoto.fyardage.ui.screen.main.scorecard.manual

import app.scorecard.manual.ManualScorecardNavContent
import app.scorecard.manual.UnitOrNullFunction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import org.koin.androidx.compose.koinViewModel

val LocalManualScorecardViewModel = compositionLocalOf<ManualScorecardViewModel?> { UnitOrNullFunction.defaultInstance() as ManualScorecardViewModel? }
val LocalManualScorecardNavController = compositionLocalOf<NavHostController?> { UnitOrNullFunction.nullInstance() as NavHostController? }


@Composable
fun ManualScorecardNavScreen() {
    val scorecardNavController = rememberNavController()
    val viewModel: ManualScorecardViewModel = koinViewModel()

    CompositionLocalProvider(
        LocalManualScorecardViewModel provides viewModel,
        LocalManualScorecardNavController provides scorecardNavController
    ) {
        ManualScorecardNavContent(scorecardNavController)()
    }
}
