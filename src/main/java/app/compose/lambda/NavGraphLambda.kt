/*
 * Builds the app's navigation graphs and NavHost animations from one function class whose integer
 * variant picks its behaviour. Each shared instance in the companion object fixes a variant.
 * Variants 0 to 6 register a set of composable routes on a NavGraphBuilder. Variants 7, 9, 11, 13,
 * 15, 17 and 19 build enter or exit transitions, and 8, 10, 12, 14, 16 and 18 map a full width or
 * height to a signed slide offset. invoke dispatches on variant and casts its argument to the type
 * that branch needs, so each instance must only be called with that type. The transition branches
 * read the offset instances from the companion when they run, so every slide pairs a fixed
 * animation spec with one of those offsets.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.ManualScorecardNav
import com.calvoto.fyardage.ui.navigation.MibeToNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.navigation.SignInNav
import com.calvoto.fyardage.ui.navigation.upEnterTransition
import com.calvoto.fyardage.ui.screen.permission.PermissionScreen
import com.calvoto.fyardage.ui.screen.signin.SignInNavScreen
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailScreen
import com.calvoto.fyardage.ui.screen.signin.main.SignInMainScreen
import com.calvoto.fyardage.ui.screen.tutorial.TutorialScreen
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.ForgotPasswordScreen
import com.calvoto.fyardage.ui.screen.main.MainNavScreen
import com.calvoto.fyardage.ui.screen.main.home.MainHomeScreen
import com.calvoto.fyardage.ui.screen.splash.SplashScreen
import kotlin.jvm.internal.Lambda

/**
 * Navigation graph registrations and NavHost transition callbacks.
 */
class NavGraphLambda(@JvmField val variant: Int) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Adds one composable destination per route to builder, choosing the route set by variant.
     * Each lambda body runs when its route is shown and, for routes with arguments, reads them
     * from the back stack entry's arguments bundle. Variants 0 to 5 each have their own branch,
     * and every other value, including 6, registers the four SignInNav routes.
     */
    fun registerRoutes(builder: NavGraphBuilder) {
        when (variant) {
            0 -> {
                // Each step shows the connect screen's body for its own ConnectDeviceNav step.
                builder.composable(ConnectDeviceNav.AimL20_1.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.AimL20_1) }
                builder.composable(ConnectDeviceNav.AimL20_2.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.AimL20_2) }
                builder.composable(ConnectDeviceNav.GBVoiceXL_1.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXL_1) }
                builder.composable(ConnectDeviceNav.GBVoiceXL_2.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXL_2) }
                builder.composable(ConnectDeviceNav.GBVoiceXLRC_1.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXLRC_1) }
                builder.composable(ConnectDeviceNav.GBVoiceXLRC_2.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBVoiceXLRC_2) }
                builder.composable(ConnectDeviceNav.GBWatch_1.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_1) }
                builder.composable(ConnectDeviceNav.GBWatch_2.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_2) }
                builder.composable(ConnectDeviceNav.GBWatch_3.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceBaseScreen(ConnectDeviceNav.GBWatch_3) }
                return
            }
            1 -> {
                // Only InitWaiting sets its own enter transition in this set; the other game
                // routes pass none and so use the NavHost's default.
                builder.composable(route = GameNav.InitWaiting.route, enterTransition = upEnterTransition) { com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting.Screen() }
                // Start and Preview render the same GameScreen and differ only in the
                // HoleScreenType passed, GAME or PREVIEW.
                builder.composable(route = GameNav.Start.route) { com.calvoto.fyardage.ui.screen.main.game.round.GameScreen(com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType.GAME) }
                builder.composable(route = GameNav.Preview.route) { com.calvoto.fyardage.ui.screen.main.game.round.GameScreen(com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType.PREVIEW) }
                builder.composable(route = GameNav.OutCourseResult.route) { com.calvoto.fyardage.ui.screen.main.game.result.OutCourseResult.Screen() }
                builder.composable(route = GameNav.InCourseWaiting.route) { com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting.Screen() }
                // The Finish route renders AllCourseResult's screen.
                builder.composable(route = GameNav.Finish.route) { com.calvoto.fyardage.ui.screen.main.game.result.AllCourseResult.Screen() }
                return
            }
            2 -> {
                // One destination per MainTabNav tab; none of them reads arguments.
                builder.composable(MainTabNav.Home.route) { MainHomeScreen() }
                builder.composable(MainTabNav.Rounds.route) { com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreen() }
                builder.composable(MainTabNav.Courses.route) { com.calvoto.fyardage.ui.screen.main.courses.MainCoursesNavScreen() }
                builder.composable(MainTabNav.Stats.route) { com.calvoto.fyardage.ui.screen.main.stats.MainStatsScreen() }
                builder.composable(MainTabNav.Config.route) { com.calvoto.fyardage.ui.screen.main.config.MainConfigScreen() }
                return
            }
            3 -> {
                builder.composable(ManualScorecardNav.ManualScorecardOption.route) { com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionScreen() }
                // Without the route argument the screen opens with the "Advanced" input option.
                builder.composable(ManualScorecardNav.ManualScorecardReg.route) { com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardRegScreen(it.arguments?.getString("inputOption") ?: "Advanced") }
                return
            }
            4 -> {
                // Neither MibeToNav destination reads arguments.
                builder.composable(MibeToNav.MibeToReg.route) { com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegScreen() }
                builder.composable(MibeToNav.PartnerSearch.route) { com.calvoto.fyardage.ui.screen.main.scorecard.photo.partner.PartnerSearchScreen() }
                return
            }
            5 -> {
                // Splash has no enter animation, so it shows at once, and it leaves through the
                // navigation package's fade-out exit.
                builder.composable(
                    route = RootNav.Splash.route,
                    enterTransition = { EnterTransition.None },
                    exitTransition = com.calvoto.fyardage.ui.navigation.fadeOutTransition,
                ) { SplashScreen() }
                // Permission, SignIn and Tutorial slide in with upEnterTransition; only Permission
                // also overrides its exit, using the same fade-out as Splash.
                builder.composable(RootNav.Permission.route, enterTransition = upEnterTransition, exitTransition = com.calvoto.fyardage.ui.navigation.fadeOutTransition) { PermissionScreen() }
                builder.composable(RootNav.SignIn.route, enterTransition = upEnterTransition) { SignInNavScreen() }
                builder.composable(RootNav.Tutorial.route, enterTransition = upEnterTransition) { TutorialScreen() }
                // Without a tab route the main screen opens at the home tab.
                builder.composable(RootNav.Main.route) { MainNavScreen(it.arguments?.getString("tabRoute") ?: MainTabNav.Home.route) }
                // The game screen opens at InitWaiting when no route argument is given.
                // telraDexSeq becomes null when missing or not a valid Long: for example "42"
                // gives 42L and "abc" gives null.
                builder.composable(RootNav.Game.route) { com.calvoto.fyardage.ui.screen.main.game.GameNavScreen(it.arguments?.getString("route") ?: GameNav.InitWaiting.route, it.arguments?.getString("telraDexSeq")?.toLongOrNull()) }
                // roundSeq follows the same rule: it is parsed to Long and becomes null when
                // absent or not numeric.
                builder.composable(RootNav.PritaNix.route) { com.calvoto.fyardage.ui.screen.main.rounds.detail.PritaNixScreen(it.arguments?.getString("roundSeq")?.toLongOrNull()) }
                builder.composable(RootNav.ScoreCard.route) { com.calvoto.fyardage.ui.screen.main.scorecard.ScorecardRegTypeScreen() }
                builder.composable(RootNav.MibeTo.route) { com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToNavScreen() }
                builder.composable(RootNav.PhotoScoringHelp.route) { com.calvoto.fyardage.ui.screen.main.scorecard.help.PhotoScoringHelpScreen() }
                builder.composable(RootNav.ManualScorecard.route) { com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardNavScreen() }
                builder.composable(RootNav.CourseSelectionList.route) { com.calvoto.fyardage.ui.screen.main.courses.CourseSelectorScreen() }
                builder.composable(RootNav.RoundDiaryList.route) { com.calvoto.fyardage.ui.screen.diary.RoundDiaryScreen() }
                builder.composable(RootNav.RoundDiaryEdit.route) { com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditScreen(it.arguments?.getString("roundSeq")?.toLongOrNull()) }
                builder.composable(RootNav.DeviceManager.route) { com.calvoto.fyardage.ui.screen.main.device.DeviceManagerScreen() }
                builder.composable(RootNav.DeviceType.route) { com.calvoto.fyardage.ui.screen.main.device.DeviceTypeScreen() }
                // Each connect route opens the connect screen at its device's first step.
                builder.composable(RootNav.ConnectAimL20.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen(ConnectDeviceNav.AimL20_1) }
                builder.composable(RootNav.ConnectGBVoiceXL.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen(ConnectDeviceNav.GBVoiceXL_1) }
                builder.composable(RootNav.ConnectGBVoiceXLRC.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen(ConnectDeviceNav.GBVoiceXLRC_1) }
                builder.composable(RootNav.ConnectGBWatch.route) { com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen(ConnectDeviceNav.GBWatch_1) }
                // The config screens get deviceAddr as a raw nullable string with no default, so a
                // missing argument reaches the screen as null.
                builder.composable(RootNav.ConfigAimL20.route) { com.calvoto.fyardage.ui.screen.main.device.config.ConfigAimL20Screen(it.arguments?.getString("deviceAddr")) }
                builder.composable(RootNav.ConfigVoiceXL.route) { com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLScreen(it.arguments?.getString("deviceAddr")) }
                builder.composable(RootNav.ConfigGbWatch.route) { com.calvoto.fyardage.ui.screen.main.device.config.ConfigGbWatchScreen(it.arguments?.getString("deviceAddr")) }
                builder.composable(RootNav.GuideAimL20.route) { com.calvoto.fyardage.ui.screen.main.device.guide.GuideAimL20Screen() }
                builder.composable(RootNav.GuideVoiceXL.route) { com.calvoto.fyardage.ui.screen.main.device.guide.GuideVoiceXLScreen() }
                builder.composable(RootNav.GuideGbWatch.route) { com.calvoto.fyardage.ui.screen.main.device.guide.GuideGbWatchScreen() }
                builder.composable(RootNav.Profile.route) { com.calvoto.fyardage.ui.screen.main.config.profile.ProfileScreen() }
                builder.composable(RootNav.PurchaseDetail.route) { com.calvoto.fyardage.ui.screen.main.config.purchase.PurchaseDetailScreen() }
                builder.composable(RootNav.MyTelraDex.route) { com.calvoto.fyardage.ui.screen.main.config.mygolfclub.MyTelraDexScreen() }
                // Adding and editing share TelraDexDetailScreen. Add always passes null, while
                // edit passes clubId parsed as Int. That value is also null when clubId is missing
                // or not an integer, so the screen then gets the same input as add.
                builder.composable(RootNav.TelraDexAdd.route) { com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreen(null) }
                builder.composable(RootNav.TelraDexEdit.route) { com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreen(it.arguments?.getString("clubId")?.toIntOrNull()) }
                builder.composable(RootNav.GameDefaultSettings.route) { com.calvoto.fyardage.ui.screen.main.config.gamesetting.GameDefaultSettingsScreen() }
                builder.composable(RootNav.FAQ.route) { com.calvoto.fyardage.ui.screen.main.config.faq.FaqScreen() }
                builder.composable(RootNav.TermsList.route) { com.calvoto.fyardage.ui.screen.main.config.terms.TermsListScreen() }
                builder.composable(RootNav.TermsOfService.route) { com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfServiceScreen() }
                builder.composable(RootNav.PrivacyPolicy.route) { com.calvoto.fyardage.ui.screen.main.config.terms.sub.PrivacyPolicyScreen() }
                builder.composable(RootNav.License.route) { com.calvoto.fyardage.ui.screen.main.config.terms.sub.LicenseScreen() }
                builder.composable(RootNav.TermsOfLocationInfo.route) { com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfLocationInfoScreen() }
                builder.composable(RootNav.CustomerService.route) { com.calvoto.fyardage.ui.screen.main.config.customerservice.CustomerServiceScreen() }
                return
            }
            else -> {
                // Variant 6 and any unknown variant end here, registering the sign-in flow's four
                // routes.
                builder.composable(SignInNav.SignInMain.route) { SignInMainScreen() }
                builder.composable(SignInNav.SignInEmail.route) { SignInEmailScreen() }
                builder.composable(SignInNav.SignUpEmail.route) { com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailScreen() }
                builder.composable(SignInNav.ForgotPassword.route) { ForgotPasswordScreen() }
            }
        }
    }

    /**
     * Returns the signed full size used as a slide offset. Variants 8, 14 and 16 return width
     * unchanged; every other variant, including 10, 12 and 18, returns its negation. With width
     * 1080, variant 8 gives 1080, which puts content one full size to the right or below, and
     * variant 10 gives -1080, which puts it to the left or above.
     */
    fun offsetFor(width: Int): Int {
        return when (variant) {
            8 -> width
            10 -> -width
            12 -> -width
            14 -> width
            16 -> width
            else -> -width
        }
    }

    /**
     * The result depends on variant alone. 9 slides in from the right via identityOffsetH, 13
     * slides in from the left via negatedOffsetB, and any other value, such as 17, slides up from
     * below via identityOffsetV. The offset instances are cast to (Int) -> Int because they
     * implement (Any?) -> Any; their invoke takes the boxed Int as a Number and returns a boxed
     * Int.
     */
    @Suppress("UNCHECKED_CAST")
    fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return when (variant) {
            // tween(300, 0, EaseIn) means 300 ms with no delay and EaseIn easing. The + merges
            // slide and fade so both run at the same time, with the fade using
            // FastOutSlowInEasing.
            9 -> slideInHorizontally(tween(300, 0, EaseIn), identityOffsetH as (Int) -> Int) + fadeIn(tween(300, 0, FastOutSlowInEasing))
            13 -> slideInHorizontally(tween(300, 0, EaseIn), negatedOffsetB as (Int) -> Int) + fadeIn(tween(300, 0, FastOutSlowInEasing))
            else -> slideInVertically(tween(300, 0, EaseIn), identityOffsetV as (Int) -> Int) + fadeIn(tween(300, 0, FastOutSlowInEasing))
        }
    }

    /**
     * Variant 7 is a plain 400 ms fade with LinearOutSlowInEasing and no slide. 11 slides out to
     * the left via negatedOffsetA, 15 slides out to the right via identityOffsetB, and every other
     * variant, such as 19, slides up off the top via negatedOffsetV. Each slide is 300 ms EaseIn
     * combined with a 300 ms fade, so 9 with 11 moves both screens leftward and 13 with 15 moves
     * them rightward.
     */
    @Suppress("UNCHECKED_CAST")
    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return when (variant) {
            7 -> fadeOut(tween(400, 0, LinearOutSlowInEasing))
            11 -> slideOutHorizontally(tween(300, 0, EaseIn), negatedOffsetA as (Int) -> Int) + fadeOut(tween(300, 0, LinearOutSlowInEasing))
            15 -> slideOutHorizontally(tween(300, 0, EaseIn), identityOffsetB as (Int) -> Int) + fadeOut(tween(300, 0, LinearOutSlowInEasing))
            else -> slideOutVertically(tween(300, 0, EaseIn), negatedOffsetV as (Int) -> Int) + fadeOut(tween(300, 0, LinearOutSlowInEasing))
        }
    }

    // Each variant acts as a different function: route registration, transition or slide offset.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        // Each branch casts arg to the type its helper needs, so calling an instance with an
        // argument of the wrong class fails with ClassCastException rather than falling into
        // another branch.
        return when (variant) {
            // Route variants return Unit after registering, so the call still yields a non-null
            // Any as the signature requires.
            0, 1, 2, 3, 4, 5, 6 -> {
                registerRoutes(arg as NavGraphBuilder)
                Unit
            }
            7 -> exitTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            // Offset variants receive the full width or height as a boxed number and return the
            // signed Int from offsetFor, as in 1080 becoming 1080 here.
            8 -> offsetFor((arg as Number).toInt())
            9 -> enterTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            // Variant 10 maps 1080 to -1080.
            10 -> offsetFor((arg as Number).toInt())
            11 -> exitTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            12 -> offsetFor((arg as Number).toInt())
            13 -> enterTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            14 -> offsetFor((arg as Number).toInt())
            15 -> exitTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            16 -> offsetFor((arg as Number).toInt())
            17 -> enterTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
            18 -> offsetFor((arg as Number).toInt())
            else -> exitTransition(arg as AnimatedContentTransitionScope<NavBackStackEntry>)
        }
    }

    /**
     * Holds one shared instance per variant, 0 to 19. The transition builders look up the offset
     * instances here, so each field's variant number must stay matched with the branch that uses
     * it.
     */
    companion object {
        @JvmField val connectDeviceGraph = NavGraphLambda(0)
        @JvmField val gameGraph = NavGraphLambda(1)
        @JvmField val mainTabGraph = NavGraphLambda(2)
        @JvmField val manualScorecardGraph = NavGraphLambda(3)
        @JvmField val mibeToGraph = NavGraphLambda(4)
        /**
         * Variant 5 registers the top-level RootNav destinations, including the hosts for the
         * other route sets.
         */
        @JvmField val rootGraph = NavGraphLambda(5)
        /**
         * Variant 6 has no branch of its own in registerRoutes and is served by its else case.
         */
        @JvmField val signInGraph = NavGraphLambda(6)
        /**
         * Variant 7: the 400 ms fade-out with no slide.
         */
        @JvmField val fadeOutTransition = NavGraphLambda(7)
        @JvmField val identityOffsetH = NavGraphLambda(8)
        /**
         * Enter variants 9, 13 and 17 use the offsets at 8, 12 and 16; exit variants 11, 15 and 19
         * use 10, 14 and 18.
         */
        @JvmField val slideInHorizontalEnter = NavGraphLambda(9)
        @JvmField val negatedOffsetA = NavGraphLambda(10)
        @JvmField val slideOutHorizontalExit = NavGraphLambda(11)
        @JvmField val negatedOffsetB = NavGraphLambda(12)
        @JvmField val slideInHorizontalEnterEnd = NavGraphLambda(13)
        @JvmField val identityOffsetB = NavGraphLambda(14)
        @JvmField val slideOutHorizontalExitEnd = NavGraphLambda(15)
        @JvmField val identityOffsetV = NavGraphLambda(16)
        @JvmField val slideInVerticalEnter = NavGraphLambda(17)
        /**
         * Variant 18 falls into offsetFor's else case and returns the negated height, so the
         * vertical exit moves content upward.
         */
        @JvmField val negatedOffsetV = NavGraphLambda(18)
        @JvmField val slideOutVerticalExit = NavGraphLambda(19)
    }
}
