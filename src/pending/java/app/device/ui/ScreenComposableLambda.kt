/*
 * Maps an integer index, fixed when the instance is built, to one of thirty screen and preview
 * composables and calls it during composition. Each instance therefore always draws the same
 * screen for its whole lifetime. Indexes 0 to 28 each pick a named composable, and every other
 * value, negative or above 28, falls through to SignInPreview.
 */
package app.device.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.device.DeviceManagerScreen
import com.calvoto.fyardage.ui.screen.main.device.DeviceTypeScreen
import com.calvoto.fyardage.ui.screen.main.device.config.PreviewConfigVoiceXLUI
import com.calvoto.fyardage.ui.screen.main.device.guide.GuideAimL20Screen
import com.calvoto.fyardage.ui.screen.main.device.guide.GuideVoiceXLScreen
import com.calvoto.fyardage.ui.screen.main.game.waiting.PreviewGameWaiting
import com.calvoto.fyardage.ui.screen.main.game.waiting.PreviewInCourseWaiting
import com.calvoto.fyardage.ui.screen.main.home.MainHomePreview
import com.calvoto.fyardage.ui.screen.main.home.MainHomeScreen
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsPreview
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreen
import com.calvoto.fyardage.ui.screen.main.rounds.detail.RoundEmptyRalneDexTabSheet
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreCardIndex
import com.calvoto.fyardage.ui.screen.main.scorecard.ScorecardRegTypeScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.help.PhotoScoringHelpScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardNavScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToNavScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerSearchScreen
import com.calvoto.fyardage.ui.screen.main.stats.MainStatsScreen
import com.calvoto.fyardage.ui.screen.permission.PermissionPreview
import com.calvoto.fyardage.ui.screen.permission.PermissionScreen
import com.calvoto.fyardage.ui.screen.signin.SignInNavScreen
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailPreview
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailScreen
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.ForgotPasswordPreview
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.ForgotPasswordScreen
import com.calvoto.fyardage.ui.screen.signin.main.SignInMainScreen
import com.calvoto.fyardage.ui.screen.signin.main.SignInPreview

// Restarts one of several screen composables, chosen by index
class ScreenComposableLambda(private val flags: Int, private val index: Int) {
    /**
     * Invoke must run inside composition, because each branch calls another composable function
     * directly.
     */
    @Composable
    operator fun invoke() {
        // Cases are grouped by area: 0 to 4 are device screens, 5 and 6 are game waiting, 7 to 12
        // are home and rounds, 13 to 19 are scorecard, 20 is stats, 21 and 22 are permission, and
        // 23 up through the else branch are sign-in.
        when (index) {
            // No case passes arguments, so each composable runs with its own defaults or internal
            // state.
            0 -> DeviceManagerScreen()
            1 -> DeviceTypeScreen()
            2 -> PreviewConfigVoiceXLUI()
            3 -> GuideAimL20Screen()
            4 -> GuideVoiceXLScreen()
            5 -> PreviewGameWaiting()
            6 -> PreviewInCourseWaiting()
            7 -> MainHomePreview()
            8 -> MainHomeScreen()
            9 -> MainRoundsPreview()
            10 -> MainRoundsScreen()
            11 -> RoundEmptyRalneDexTabSheet()
            12 -> ScoreCardIndex()
            13 -> ScorecardRegTypeScreen()
            14 -> PhotoScoringHelpScreen()
            15 -> ManualScorecardOptionScreen()
            16 -> ManualScorecardNavScreen()
            17 -> MibeToNavScreen()
            18 -> MibeToRegScreen()
            19 -> PartnerSearchScreen()
            20 -> MainStatsScreen()
            21 -> PermissionPreview()
            22 -> PermissionScreen()
            23 -> SignInNavScreen()
            24 -> SignInEmailPreview()
            25 -> SignInEmailScreen()
            26 -> ForgotPasswordPreview()
            27 -> ForgotPasswordScreen()
            // For example, an index of 28 runs SignInMainScreen here, while 29 or -1 matches no
            // case and reaches the else branch.
            28 -> SignInMainScreen()
            else -> SignInPreview()
        }
    }
}
