/*
 * Supplies the content function for each navigation destination as one shared instance per
 * destination, told apart only by an integer index. The navigation host calls invoke with the
 * animated scope, the back stack entry, the composer and an integer. invoke wraps renderScreen in
 * a composable lambda and runs that lambda on the composer it was given. renderScreen then maps
 * the index to one screen, and for two indices it reads a string argument from the entry. The
 * companion's thirty instances use indices 0 to 29, and each one must line up with a branch of the
 * when in renderScreen.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.screen.diary.RoundDiaryScreen
import com.calvoto.fyardage.ui.screen.main.config.MainConfigScreen
import com.calvoto.fyardage.ui.screen.main.courses.CourseSelectorScreen
import com.calvoto.fyardage.ui.screen.main.courses.MainCoursesNavScreen
import com.calvoto.fyardage.ui.screen.main.courses.statelist.StateListScreen
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen
import com.calvoto.fyardage.ui.screen.main.game.result.AllCourseResult
import com.calvoto.fyardage.ui.screen.main.game.result.OutCourseResult
import com.calvoto.fyardage.ui.screen.main.game.round.GameScreen
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting
import com.calvoto.fyardage.ui.screen.main.home.MainHomeScreen
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.help.PhotoScoringHelpScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardNavScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardRegScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerSearchScreen
import com.calvoto.fyardage.ui.screen.main.stats.MainStatsScreen
import com.calvoto.fyardage.ui.screen.splash.SplashScreen
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

/**
 * Navigation destination content: one instance per route, picking the screen
 * to show by [index].
 */
@Suppress("UNCHECKED_CAST")
class NavComposableLambda(val index: Int) :
    Lambda<Unit>(arity = 4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Chooses the screen with a single when over index. Indices 0 to 8 all go to
     * ConnectDeviceBaseScreen and differ only in the ConnectDeviceNav value they pass. Only
     * indices 9 and 22 read anything from entry.
     */
    @Composable
    fun renderScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Indices 0 to 28 each have their own branch. Any other value goes to else and shows
        // RoundDiaryScreen, including 29, negatives and any new index added without a branch. For
        // example, an instance built with 30 would show the diary screen instead of failing.
        when (index) {
            0 -> ConnectDeviceBaseScreen(ConnectDeviceNav.AimL20_1)

            1 -> ConnectDeviceBaseScreen(ConnectDeviceNav.AimL20_2)

            2 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXL_1)

            3 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXL_2)

            4 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXLRC_1)

            5 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXLRC_2)

            6 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_1)

            7 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_2)

            8 -> ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_3)

            9 -> {
                // Both entry.arguments and the "countryCode" key may be missing. In either case
                // code is null, and that null is passed to StateListScreen unchanged.
                val code = entry.arguments?.getString("countryCode")
                StateListScreen(code)
            }

            10 -> GameInitWaiting.Screen()

            11 -> GameScreen(HoleScreenType.GAME)

            12 -> GameScreen(HoleScreenType.PREVIEW)

            13 -> OutCourseResult.Screen()

            14 -> InCourseWaiting.Screen()

            15 -> AllCourseResult.Screen()

            16 -> MainHomeScreen()

            17 -> MainRoundsScreen()

            18 -> MainCoursesNavScreen()

            19 -> MainStatsScreen()

            20 -> MainConfigScreen()

            21 -> ManualScorecardOptionScreen()

            22 -> {
                val cfgArg = entry.arguments?.getString("inputOption")
                // Only a null is replaced, which covers missing arguments or a missing
                // "inputOption" key. A route reached without that argument calls
                // ManualScorecardRegScreen("Advanced"), while any string that is present is passed
                // through as given.
                val cfg = cfgArg ?: "Advanced"
                ManualScorecardRegScreen(cfg)
            }

            23 -> MibeToRegScreen()

            24 -> PartnerSearchScreen()

            25 -> SplashScreen()

            26 -> PhotoScoringHelpScreen()

            27 -> ManualScorecardNavScreen()

            28 -> CourseSelectorScreen()

            else -> RoundDiaryScreen()
        }
    }

    /**
     * This is the Function4 entry point that the navigation host calls. p3 and p4 are forwarded
     * unchanged to the wrapped content, so the screen composes within the caller's composition.
     */
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // A composable lambda compiles to a function of (Composer, Int); run the screen on the composer handed in here.
        val content: @Composable () -> Unit = { renderScreen(p1, p2) }
        (content as (Composer, Int) -> Unit).invoke(p3, p4)
    }

    /**
     * Each value is created once when the companion initializes and is then reused for every
     * navigation to its destination. The number passed in is the only link to the screen shown.
     * For example, mainTabStats holds 19, which renderScreen maps to MainStatsScreen. Reordering
     * or renumbering these values without changing the when branches would show the wrong screens.
     */
    companion object {
        val connectDeviceAimL20One: NavComposableLambda = NavComposableLambda(0)
        val connectDeviceAimL20Two: NavComposableLambda = NavComposableLambda(1)
        val connectDeviceGBVoiceXLOne: NavComposableLambda = NavComposableLambda(2)
        val connectDeviceGBVoiceXLTwo: NavComposableLambda = NavComposableLambda(3)
        val connectDeviceGBVoiceXLRCOne: NavComposableLambda = NavComposableLambda(4)
        val connectDeviceGBVoiceXLRCTwo: NavComposableLambda = NavComposableLambda(5)
        val connectDeviceGBWatchOne: NavComposableLambda = NavComposableLambda(6)
        val connectDeviceGBWatchTwo: NavComposableLambda = NavComposableLambda(7)
        val connectDeviceGBWatchThree: NavComposableLambda = NavComposableLambda(8)
        /**
         * Index 9 is the only connect or course entry that reads a route argument, and it passes
         * countryCode to StateListScreen.
         */
        val courseSelectorStateList: NavComposableLambda = NavComposableLambda(9)
        val gameInitWaiting: NavComposableLambda = NavComposableLambda(10)
        val gameHoleScreen: NavComposableLambda = NavComposableLambda(11)
        val gameHolePreview: NavComposableLambda = NavComposableLambda(12)
        val gameOutCourseResult: NavComposableLambda = NavComposableLambda(13)
        val gameInCourseWaiting: NavComposableLambda = NavComposableLambda(14)
        val gameAllCourseResult: NavComposableLambda = NavComposableLambda(15)
        val mainTabHome: NavComposableLambda = NavComposableLambda(16)
        val mainTabRounds: NavComposableLambda = NavComposableLambda(17)
        val mainTabCourses: NavComposableLambda = NavComposableLambda(18)
        val mainTabStats: NavComposableLambda = NavComposableLambda(19)
        val mainTabConfig: NavComposableLambda = NavComposableLambda(20)
        val manualScorecardOption: NavComposableLambda = NavComposableLambda(21)
        /**
         * Index 22 is the branch that falls back to "Advanced" when the inputOption argument is
         * absent.
         */
        val manualScorecardReg: NavComposableLambda = NavComposableLambda(22)
        val mibeToReg: NavComposableLambda = NavComposableLambda(23)
        val mibeToPartnerSearch: NavComposableLambda = NavComposableLambda(24)
        val splashScreen: NavComposableLambda = NavComposableLambda(25)
        val photoScoringHelp: NavComposableLambda = NavComposableLambda(26)
        val manualScorecardRoot: NavComposableLambda = NavComposableLambda(27)
        val courseSelectorScreen: NavComposableLambda = NavComposableLambda(28)
        /**
         * Index 29 has no branch of its own in renderScreen and reaches RoundDiaryScreen through
         * the else case.
         */
        val roundDiaryScreen: NavComposableLambda = NavComposableLambda(29)
    }
}
