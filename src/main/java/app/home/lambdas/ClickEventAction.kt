/*
 * Maps a fixed integer kind to one navigation action built on the shared NavHostController, and
 * hands that action to the cutter's processEvent each time the object is invoked as a no-argument
 * function. A new action object is constructed on every invocation rather than cached. Kinds 0
 * through 14 each select their own action. Any other value, including negatives, falls through to
 * the privacy-policy action.
 */
package app.home.lambdas

import androidx.navigation.NavHostController
import signin.PrivacyPolicyNavAction
import signin.SignInEmailNavAction
import signin.SignUpEmailNavAction
import signin.TermsOfServiceNavAction
import app.back.NavActionLambda
import app.ui.permission.RootNavActions
import app.ui.scorecard.ManualScorecardNavAction
import app.ui.scorecard.MibeToNavAction
import app.ui.scorecard.PhotoScoringHelpNavAction
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import mibeto.ui.lambdas.NavigateCourseSelection
import mibeto.ui.lambdas.NavigatePartnerSearch
import mibeto.ui.lambdas.NavigatePhotoScoringHelp

/**
 * kind is fixed at construction, so a given instance dispatches the same kind of action on every
 * invocation.
 */
class ClickEventAction(
    val cutter : MultipleEventsCutter,
    val navController : NavHostController,
    val kind : Int
) : () -> Unit {

    private fun processClick() {
        when(kind) {
            0 -> cutter.processEvent(NavigateToRoundDiaryList(navController))
            1 -> cutter.processEvent(NavigateToScoreCard(navController))
            2 -> cutter.processEvent(NavActionLambda(navController, 23))
            3 -> cutter.processEvent(NavigateToDeviceManager(navController))
            4 -> cutter.processEvent(ManualScorecardNavAction(navController))
            5 -> cutter.processEvent(MibeToNavAction(navController))
            6 -> cutter.processEvent(PhotoScoringHelpNavAction(navController))
            7 -> cutter.processEvent(NavigatePhotoScoringHelp(navController))
            8 -> cutter.processEvent(NavigateCourseSelection(navController))
            9 -> cutter.processEvent(NavigatePartnerSearch(navController))
            // Kinds 10 and 11 build the same RootNavActions type and differ only in the integer
            // passed to it.
            10 -> cutter.processEvent(RootNavActions(navController, 1))
            11 -> cutter.processEvent(RootNavActions(navController, 2))
            12 -> cutter.processEvent(SignInEmailNavAction(navController))
            13 -> cutter.processEvent(SignUpEmailNavAction(navController))
            14 -> cutter.processEvent(TermsOfServiceNavAction(navController))
            else -> cutter.processEvent(PrivacyPolicyNavAction(navController))
        }
    }

    override fun invoke() {
        processClick()
    }
}
