/*
 * Declares the route strings of the app's navigation graphs as sealed-class objects and one enum,
 * and wraps each graph's registrations from NavGraphLambda as a NavGraphBuilder lambda for its
 * NavHost. Screens navigate with a holder's route after filling its placeholders, so a holder and
 * the registration that declares its destination must keep the same pattern.
 */
package com.calvoto.fyardage.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavGraphBuilder
import app.compose.lambda.NavGraphLambda
import com.calvoto.fyardage.R

/**
 * Route holders of the navigation graphs. A `{name}` part is a route argument: callers fill it
 * with `route.replace("{name}", value)` and the destination reads it from the entry's arguments as
 * a string. A query part (`?name={name}`) is optional: left unfilled, it gives no value (null).
 */
sealed class RootNav(val route: String) {
    /**
     * Routes of the root graph; an object without braces takes no arguments and is navigated to by
     * its route as is.
     */
    object Splash : RootNav("splash")
    object Permission : RootNav("permission")
    object SignIn : RootNav("sign_in")
    object Tutorial : RootNav("tutorial")
    object Main : RootNav("main/{tabRoute}")
    /**
     * Here route is required and telraDexSeq optional: game/start leaves telraDexSeq null, while
     * game/start?telraDexSeq=5 passes the string "5".
     */
    object Game : RootNav("game/{route}?telraDexSeq={telraDexSeq}")
    /**
     * Filling roundSeq with 42 gives prita_nix/42; the destination reads "42" as a string and must
     * convert it itself.
     */
    object PritaNix : RootNav("prita_nix/{roundSeq}")
    object ScoreCard : RootNav("score_card")
    object MibeTo : RootNav("mibe_to")
    object PhotoScoringHelp : RootNav("photo_scoring_help")
    object ManualScorecard : RootNav("manual_scorecard")
    object CourseSelectionList : RootNav("course_selection_list")
    object RoundDiaryList : RootNav("round_diary_list")
    object RoundDiaryEdit : RootNav("round_diary_edit/{roundSeq}")
    object DeviceManager : RootNav("device_manager")
    object DeviceType : RootNav("device_type")
    object ConnectAimL20 : RootNav("connect_aim_l20")
    object ConnectGBVoiceXL : RootNav("connect_gb_voice_xl")
    /**
     * The address fills one path segment; a value containing '/' would add a segment and no longer
     * match this route.
     */
    object ConnectGBVoiceXLRC : RootNav("connect_gb_voice_xl_rc/{speakerDeviceAddr}")
    object ConnectGBWatch : RootNav("connect_gb_watch")
    /**
     * The three config routes share the argument name deviceAddr and differ only in their fixed
     * prefix.
     */
    object ConfigAimL20 : RootNav("config_aim_l20/{deviceAddr}")
    object ConfigVoiceXL : RootNav("config_voice_xl/{deviceAddr}")
    object ConfigGbWatch : RootNav("config_gb_watch/{deviceAddr}")
    object GuideAimL20 : RootNav("guide_aim_l20")
    object GuideVoiceXL : RootNav("guide_voice_xl")
    object GuideGbWatch : RootNav("guide_gb_watch")
    object Profile : RootNav("profile")
    object PurchaseDetail : RootNav("purchase_detail")
    object MyTelraDex : RootNav("my_telra_dex")
    object TelraDexAdd : RootNav("telra_dex_add")
    object TelraDexEdit : RootNav("telra_dex_edit/{clubId}")
    object GameDefaultSettings : RootNav("game_default_settings")
    object FAQ : RootNav("faq")
    object TermsList : RootNav("terms_list")
    object TermsOfService : RootNav("terms_of_service")
    object PrivacyPolicy : RootNav("privacy_policy")
    object License : RootNav("license")
    object TermsOfLocationInfo : RootNav("terms_of_location_info")
    object CustomerService : RootNav("customer_service")
}

/**
 * Routes of the sign-in graph; none take arguments.
 */
sealed class SignInNav(val route: String) {
    object SignInMain : SignInNav("sign_in_main")
    object SignInEmail : SignInNav("sign_in_email")
    object SignUpEmail : SignInNav("sign_up_email")
    object ForgotPassword : SignInNav("forgot_password")
}

/** The bottom bar's tabs; the bar tints the icon of the selected one. */
sealed class MainTabNav(
    val route: String,
    @StringRes val titleId: Int,
    @DrawableRes val normalIconId: Int,
    @DrawableRes val selectedIconId: Int,
) {
    /**
     * Each tab passes one drawable as both its normal and selected icon, so only the bar's tint
     * sets the selected tab apart.
     */
    object Home : MainTabNav("home", R.string.title_home, R.drawable.nav_tab_home, R.drawable.nav_tab_home)
    object Rounds : MainTabNav("rounds", R.string.title_rounds, R.drawable.nav_tab_rounds, R.drawable.nav_tab_rounds)
    object Courses : MainTabNav("courses", R.string.title_courses, R.drawable.nav_tab_courses, R.drawable.nav_tab_courses)
    object Stats : MainTabNav("stats", R.string.title_stats, R.drawable.nav_tab_stats, R.drawable.nav_tab_stats)
    object Config : MainTabNav("config", R.string.config, R.drawable.nav_tab_config, R.drawable.nav_tab_config)
}

/**
 * Routes of the game graph, all fixed strings.
 */
sealed class GameNav(val route: String) {
    object InitWaiting : GameNav("init_waiting")
    object Start : GameNav("start")
    object Preview : GameNav("preview")
    object OutCourseResult : GameNav("out_course_result")
    object InCourseWaiting : GameNav("in_course_waiting")
    object Finish : GameNav("finish")
}

sealed class CourseSelectorNav(val route: String) {
    object CourseSelector : CourseSelectorNav("course_selector")
    object StateList : CourseSelectorNav("state_list/{countryCode}")
    /**
     * Both course lists share the course_list prefix and are told apart by segment count:
     * course_list/US opens the country list, course_list/US/CA the state list.
     */
    object CourseListByCountry : CourseSelectorNav("course_list/{countryCode}")
    object CourseListByState : CourseSelectorNav("course_list/{countryCode}/{stateCode}")
}

/** The connect steps of each device; a step's route is its name. */
enum class ConnectDeviceNav {
    AimL20_1, AimL20_2,
    GBVoiceXL_1, GBVoiceXL_2,
    GBVoiceXLRC_1, GBVoiceXLRC_2,
    GBWatch_1, GBWatch_2, GBWatch_3;

    /**
     * The route is the constant's name, so GBWatch_3.route is "GBWatch_3" and renaming a constant
     * changes its route.
     */
    val route: String get() = name
}

sealed class ManualScorecardNav(val route: String) {
    object ManualScorecardOption : ManualScorecardNav("manual_scorecard_option")
    /**
     * inputOption is a required path argument, read by the destination as a string.
     */
    object ManualScorecardReg : ManualScorecardNav("manual_scorecard_reg/{inputOption}")
}

/**
 * Routes of the MibeTo graph, both fixed strings.
 */
sealed class MibeToNav(val route: String) {
    object MibeToReg : MibeToNav("mibe_to_reg")
    object PartnerSearch : MibeToNav("partner_search")
}

// The graphs' registrations (app.compose.lambda.NavGraphLambda) in the form the NavHosts take.
val connectDeviceGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.connectDeviceGraph::registerRoutes
/**
 * Bound references: each graph object is read once when its property initialises, and calling the
 * lambda on a builder passes that builder to registerRoutes.
 */
val gameGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.gameGraph::registerRoutes
val mainTabGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.mainTabGraph::registerRoutes
val manualScorecardGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.manualScorecardGraph::registerRoutes
val mibeToGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.mibeToGraph::registerRoutes
val rootGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.rootGraph::registerRoutes
val signInGraph: NavGraphBuilder.() -> Unit = NavGraphLambda.signInGraph::registerRoutes
