/*
 * Maps a fixed integer index to one screen of the root navigation graph, so each destination is a
 * shared callable that takes the animation scope, the back-stack entry, the Composer and a change
 * mask. A navigation host calls invoke, which forwards to content. content picks a branch by
 * index, opens a named trace section when Compose tracing is active, and reads any route arguments
 * from the entry's Bundle as strings before converting them. It then calls the screen and passes
 * the composer through. The companion object creates one instance for each index from 0 to 29, and
 * any index outside 0..28 falls through to the main tab screen.
 */
package app.compose.lambda

import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.screen.main.MainNavScreen
import com.calvoto.fyardage.ui.screen.main.config.customerservice.CustomerServiceScreen
import com.calvoto.fyardage.ui.screen.main.config.faq.FaqScreen
import com.calvoto.fyardage.ui.screen.main.config.gamesetting.GameDefaultSettingsScreen
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreen
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.MyTelraDexScreen
import com.calvoto.fyardage.ui.screen.main.config.profile.ProfileScreen
import com.calvoto.fyardage.ui.screen.main.config.purchase.PurchaseDetailScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.TermsListScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.LicenseScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.PrivacyPolicyScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfLocationInfoScreen
import com.calvoto.fyardage.ui.screen.main.config.terms.sub.TermsOfServiceScreen
import com.calvoto.fyardage.ui.screen.main.device.DeviceManagerScreen
import com.calvoto.fyardage.ui.screen.main.device.DeviceTypeScreen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigAimL20Screen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigGbWatchScreen
import com.calvoto.fyardage.ui.screen.main.device.config.ConfigVoiceXLScreen
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectDeviceScreen
import com.calvoto.fyardage.ui.screen.main.device.guide.GuideAimL20Screen
import com.calvoto.fyardage.ui.screen.main.device.guide.GuideVoiceXLScreen
import com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditScreen
import com.calvoto.fyardage.ui.screen.permission.PermissionScreen
import com.calvoto.fyardage.ui.screen.signin.SignInNavScreen
import com.calvoto.fyardage.ui.screen.tutorial.TutorialScreen
import kotlin.jvm.functions.Function4

/**
 * Implements Function4 directly, so an instance can be passed wherever a four-argument content
 * lambda with these parameter types is expected. index is fixed at construction and is the only
 * state, so two instances with the same index behave the same way.
 */
class RootNavComposable(
    val index: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Called by the navigation host for each composition of the destination. No branch in content
     * reads scope, and changed is used only as the dirty-flags argument to traceEventStart.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Every branch, else included, makes the same call to content, so the outcome is identical
        // for every index. The selection that decides which screen appears happens inside content.
        when (index) {
            2 -> content(scope, entry, composer, changed)
            6 -> content(scope, entry, composer, changed)
            17 -> content(scope, entry, composer, changed)
            28 -> content(scope, entry, composer, changed)
            else -> content(scope, entry, composer, changed)
        }
    }

    /**
     * Renders the destination for index by calling at most one screen composable with the composer
     * received from invoke. The trailing 0 or 6 given to each screen is a fixed value in that
     * branch and is not derived from changed.
     */
    fun content(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Indices 0 to 28 each have their own branch. Any other value, including negative or
        // larger numbers, reaches else and shows the main tab screen, so an unexpected index never
        // throws here.
        when (index) {
            0 -> {
                // Each branch wraps its screen in traceEventStart and traceEventEnd, and both are
                // guarded by isTraceInProgress, so nothing is recorded unless a trace is active.
                // The numeric key and label are constants for each branch, and changed is recorded
                // as the dirty flags.
                if (isTraceInProgress()) {
                    traceEventStart(-48291975, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-14.<anonymous> (RootNav.kt:194)")
                }
                // entry.arguments can be null when the destination carries no argument Bundle. The
                // safe calls below then give a null roundSeq instead of throwing.
                val arguments: BaseBundle? = entry.arguments
                // The argument is read as a string and then parsed. For example, "42" gives 42L,
                // while a missing key, a non-numeric value such as "abc" or a number past Long
                // range gives null, so RoundDiaryEditScreen must accept a null roundSeq.
                val roundSeq: Long? = arguments?.getString("roundSeq")?.toLongOrNull()
                RoundDiaryEditScreen(
                    roundSeq, composer, 0
                )
                // Closing the section after the screen call makes the trace span cover the
                // screen's composition. Without it, the section opened at the top of this branch
                // would stay open.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1986831272, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-15.<anonymous> (RootNav.kt:201)")
                }
                // Screens without route arguments receive only the composer and 0. The entry is
                // not consulted, so any arguments it holds are ignored for this destination.
                DeviceManagerScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(369596727, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-16.<anonymous> (RootNav.kt:206)")
                }
                DeviceTypeScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1568942570, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-17.<anonymous> (RootNav.kt:211)")
                }
                // The device variant is written into this branch, and entry.arguments is not read.
                // Which device the connect screen shows depends only on the index, not on anything
                // in the route.
                ConnectDeviceScreen(
                    ConnectDeviceNav.AimL20_1,
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(787485429, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-18.<anonymous> (RootNav.kt:216)")
                }
                ConnectDeviceScreen(
                    ConnectDeviceNav.GBVoiceXL_1,
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1151053868, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-19.<anonymous> (RootNav.kt:221)")
                }
                ConnectDeviceScreen(
                    ConnectDeviceNav.GBVoiceXLRC_1,
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(561742066, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-2.<anonymous> (RootNav.kt:119)")
                }
                PermissionScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1205374131, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-20.<anonymous> (RootNav.kt:226)")
                }
                ConnectDeviceScreen(
                    ConnectDeviceNav.GBWatch_1,
                    composer,
                    6
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1507182557, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-21.<anonymous> (RootNav.kt:231)")
                }
                val deviceAddr: String?
                val arguments: BaseBundle? = entry.arguments
                // deviceAddr is assigned once, with no parsing or validation. It stays null when
                // there are no arguments or no string is stored under that key, and the config
                // screen receives that null unchanged.
                deviceAddr = arguments?.getString("deviceAddr")
                ConfigAimL20Screen(
                    deviceAddr, composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-431356740, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-22.<anonymous> (RootNav.kt:238)")
                }
                val deviceAddr: String?
                val arguments: BaseBundle? = entry.arguments
                // Indices 8, 9 and 10 read the same deviceAddr key the same way. One address
                // string therefore feeds whichever config screen the index selects, and only the
                // called screen differs.
                deviceAddr = arguments?.getString("deviceAddr")
                ConfigVoiceXLScreen(
                    deviceAddr, composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1925071259, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-23.<anonymous> (RootNav.kt:245)")
                }
                val deviceAddr: String?
                val arguments: BaseBundle? = entry.arguments
                deviceAddr = arguments?.getString("deviceAddr")
                ConfigGbWatchScreen(
                    deviceAddr, composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            11 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-13468038, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-24.<anonymous> (RootNav.kt:252)")
                }
                GuideAimL20Screen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            12 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1952007335, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-25.<anonymous> (RootNav.kt:257)")
                }
                GuideVoiceXLScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            13 -> {
                if (isTraceInProgress()) {
                    traceEventStart(404420664, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-26.<anonymous> (RootNav.kt:262)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            14 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1534118633, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-27.<anonymous> (RootNav.kt:267)")
                }
                ProfileScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            15 -> {
                if (isTraceInProgress()) {
                    traceEventStart(822309366, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-28.<anonymous> (RootNav.kt:272)")
                }
                PurchaseDetailScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            16 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1116229931, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-29.<anonymous> (RootNav.kt:277)")
                }
                MyTelraDexScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            17 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1376797231, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-3.<anonymous> (RootNav.kt:125)")
                }
                SignInNavScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1240198068, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-30.<anonymous> (RootNav.kt:282)")
                }
                // Unlike index 19, this call passes 1 rather than 0 as its last argument. That
                // value is forwarded as it stands, and nothing from the entry affects this branch.
                TelraDexDetailScreen(
                    null, composer, 0, 1
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            19 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1542006494, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-31.<anonymous> (RootNav.kt:287)")
                }
                val arguments: BaseBundle? = entry.arguments
                // clubId is parsed with toIntOrNull, so "7" gives 7, while "7.5", a missing key or
                // a value beyond Int range gives null. That null reaches TelraDexDetailScreen with
                // 0 as the last argument, unlike branch 18.
                val clubId: Int? = arguments?.getString("clubId")?.toIntOrNull()
                TelraDexDetailScreen(
                    clubId, composer, 0, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            20 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-396532803, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-32.<anonymous> (RootNav.kt:294)")
                }
                GameDefaultSettingsScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            21 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1959895196, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-33.<anonymous> (RootNav.kt:299)")
                }
                FaqScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            22 -> {
                if (isTraceInProgress()) {
                    traceEventStart(21355899, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-34.<anonymous> (RootNav.kt:304)")
                }
                TermsListScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            23 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1917183398, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-35.<anonymous> (RootNav.kt:309)")
                }
                TermsOfServiceScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            24 -> {
                if (isTraceInProgress()) {
                    traceEventStart(439244601, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-36.<anonymous> (RootNav.kt:314)")
                }
                PrivacyPolicyScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            25 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1499294696, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-37.<anonymous> (RootNav.kt:319)")
                }
                LicenseScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            26 -> {
                if (isTraceInProgress()) {
                    traceEventStart(857133303, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-38.<anonymous> (RootNav.kt:324)")
                }
                TermsOfLocationInfoScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            27 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1081405994, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-39.<anonymous> (RootNav.kt:329)")
                }
                CustomerServiceScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            28 -> {
                if (isTraceInProgress()) {
                    traceEventStart(979630768, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-4.<anonymous> (RootNav.kt:129)")
                }
                TutorialScreen(
                    composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(-958908529, changed, -1, "com.calvoto.fyardage.ui.navigation.ComposableSingletons\$RootNavKt.lambda-5.<anonymous> (RootNav.kt:134)")
                }
                // Only the tabRoute key is read, and its value is passed on unchecked. Any string
                // stored there, even one that matches no tab, goes straight to MainNavScreen.
                val tabRoute: String
                val arguments: BaseBundle? = entry.arguments
                // Falls back to the home tab when no tab route was passed
                tabRoute = arguments?.getString("tabRoute") ?: MainTabNav.Home.route
                // MainNavScreen receives a route string, not a MainTabNav value, which is why the
                // fallback above uses MainTabNav.Home.route and keeps tabRoute a String.
                MainNavScreen(
                    tabRoute, composer, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * Holds one shared instance for each index from 0 to 29. content chooses its branch only from
     * index, so callers should use these instances. A RootNavComposable built with any other
     * number silently renders the main tab screen.
     */
    companion object {
        val roundDiaryEdit = RootNavComposable(0)
        val deviceManager = RootNavComposable(1)
        val deviceType = RootNavComposable(2)
        /**
         * Indices 3, 4, 5 and 7 all render ConnectDeviceScreen and differ only in the
         * ConnectDeviceNav constant fixed in their branch of content.
         */
        val connectAimL20 = RootNavComposable(3)
        val connectGbVoiceXl = RootNavComposable(4)
        val connectGbVoiceXlRc = RootNavComposable(5)
        val permission = RootNavComposable(6)
        val connectGbWatch = RootNavComposable(7)
        /**
         * Indices 8, 9 and 10 are the config destinations, and each one needs deviceAddr in the
         * entry's arguments to give its screen a non-null address.
         */
        val configAimL20 = RootNavComposable(8)
        val configVoiceXl = RootNavComposable(9)
        val configGbWatch = RootNavComposable(10)
        val guideAimL20 = RootNavComposable(11)
        val guideVoiceXl = RootNavComposable(12)
        val blankScreen = RootNavComposable(13)
        val profile = RootNavComposable(14)
        val purchaseDetail = RootNavComposable(15)
        val myTelraDex = RootNavComposable(16)
        val signInNav = RootNavComposable(17)
        val telraDexDetail = RootNavComposable(18)
        /**
         * Index 19 reads clubId from the route, while telraDexDetail (18) always passes null.
         */
        val telraDexDetailById = RootNavComposable(19)
        val gameDefaultSettings = RootNavComposable(20)
        val faq = RootNavComposable(21)
        val termsList = RootNavComposable(22)
        val termsOfService = RootNavComposable(23)
        val privacyPolicy = RootNavComposable(24)
        val license = RootNavComposable(25)
        val termsOfLocationInfo = RootNavComposable(26)
        val customerService = RootNavComposable(27)
        val tutorial = RootNavComposable(28)
        /**
         * Index 29 has no branch of its own in content and reaches else, where tabRoute chooses
         * the tab to show.
         */
        val mainNav = RootNavComposable(29)
    }
}
