/*
 * Maps an integer screen id to one parameterless composable and calls it during composition. Ids 0
 * through 28 each select a distinct function, and any other value falls through to
 * MainCoursesNavScreen. The id is a private val set at construction, so one instance always
 * renders the same entry.
 */
package app.callbacks

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composable
import com.github.tehras.charts.piechart.PieChartPreview
import com.calvoto.fyardage.ui.component.HideStatusBar
import com.calvoto.fyardage.ui.component.ShowStatusBar
import com.calvoto.fyardage.ui.navigation.ManualScorecardNavGraph
import com.calvoto.fyardage.ui.navigation.MibeToNavGraph
import com.calvoto.fyardage.ui.navigation.RootNavGraph
import com.calvoto.fyardage.ui.navigation.SignInNavGraph
import com.calvoto.fyardage.ui.screen.RootScreen
import com.calvoto.fyardage.ui.screen.diary.RoundDiaryScreen
import com.calvoto.fyardage.ui.screen.main.config.MainConfigScreen
import com.calvoto.fyardage.ui.screen.main.config.DefaultPreview as MainConfigPreview
import com.calvoto.fyardage.ui.screen.main.config.customerservice.CustomerServiceScreen
import com.calvoto.fyardage.ui.screen.main.config.faq.FaqScreen
import com.calvoto.fyardage.ui.screen.main.config.gamesetting.DefaultPreview as GameDefaultSettingsPreview
import com.calvoto.fyardage.ui.screen.main.config.gamesetting.GameDefaultSettingsScreen
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.DefaultPreview as MyTelraDexPreview
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.MyTelraDexScreen
import com.calvoto.fyardage.ui.screen.main.config.profile.DefaultPreview as ProfilePreview
import com.calvoto.fyardage.ui.screen.main.config.profile.ProfileScreen
import com.calvoto.fyardage.ui.screen.main.config.purchase.DefaultPreview as PurchaseDetailPreview
import com.calvoto.fyardage.ui.screen.main.config.purchase.PurchaseDetailScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.TermsListScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.LicenseScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.PrivacyPolicyScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfLocationInfoScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfServiceScreen
import com.calvoto.fyardage.ui.screen.main.courses.NearbyCoursePreview
import com.calvoto.fyardage.ui.screen.main.courses.CourseSelectorScreen
import com.calvoto.fyardage.ui.screen.main.courses.MainCoursesNavScreen

internal class ScreenComposableLambda(private val screenId: Int) {
    @Composable
    operator fun invoke() {
        when (this.screenId) {
            0 -> {
                // Id 0 reports the activity fully drawn as soon as this composes, using the
                // activity-compose ReportDrawn.
                ReportDrawn()
            }

            1 -> {
                // Id 1 renders the chart library's preview composable rather than an app screen.
                PieChartPreview()
            }

            2 -> {
                // Ids 2 and 3 differ only in whether the status bar is hidden or shown.
                HideStatusBar()
            }

            3 -> {
                ShowStatusBar()
            }

            4 -> {
                // Ids 4 through 7 select navigation graph composables, each called with no
                // arguments.
                ManualScorecardNavGraph()
            }

            5 -> {
                MibeToNavGraph()
            }

            6 -> {
                RootNavGraph()
            }

            7 -> {
                SignInNavGraph()
            }

            8 -> {
                // Ids 8 and 9 select the root screen and the round diary screen.
                RootScreen()
            }

            9 -> {
                RoundDiaryScreen()
            }

            10 -> {
                // From 10 through 21 the ids pair a preview with its screen for the config, game
                // setting, club, profile and purchase sections, except 12 and 13, which are two
                // plain screens. Each DefaultPreview is renamed by an import alias, since several
                // packages export that name.
                MainConfigPreview()
            }

            11 -> {
                MainConfigScreen()
            }

            12 -> {
                CustomerServiceScreen()
            }

            13 -> {
                FaqScreen()
            }

            14 -> {
                GameDefaultSettingsPreview()
            }

            15 -> {
                GameDefaultSettingsScreen()
            }

            16 -> {
                MyTelraDexPreview()
            }

            17 -> {
                MyTelraDexScreen()
            }

            18 -> {
                ProfilePreview()
            }

            19 -> {
                ProfileScreen()
            }

            20 -> {
                PurchaseDetailPreview()
            }

            21 -> {
                PurchaseDetailScreen()
            }

            22 -> {
                // Ids 22 through 26 cover the terms list and its four sub-screens.
                TermsListScreen()
            }

            23 -> {
                LicenseScreen()
            }

            24 -> {
                PrivacyPolicyScreen()
            }

            25 -> {
                TermsOfLocationInfoScreen()
            }

            26 -> {
                TermsOfServiceScreen()
            }

            27 -> {
                // Id 27 calls a course preview composable, and 28 the course selector screen.
                NearbyCoursePreview()
            }

            28 -> {
                CourseSelectorScreen()
            }

            else -> {
                // Every id not matched above lands here, so 29 or -1 renders MainCoursesNavScreen
                // instead of failing.
                MainCoursesNavScreen()
            }
        }
    }
}
