/*
 * Maps an integer type to one screen composable for use as navigation destination content.
 * Navigation calls an instance with the animation scope, back-stack entry, Composer and change
 * flags; invoke hands these to render, which switches on type. The companion holds one shared
 * instance for each type from 0 to 7.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.screen.main.game.GameNavScreen
import com.calvoto.fyardage.ui.screen.main.rounds.detail.PritaNixScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.ScorecardRegTypeScreen
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToNavScreen
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailScreen
import com.calvoto.fyardage.ui.screen.signin.email.forgotpw.ForgotPasswordScreen
import com.calvoto.fyardage.ui.screen.signin.main.SignInMainScreen
import com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailScreen

/**
 * 네비게이션 목적지별 `composable { entry -> ... }` 콘텐츠 lambda.
 * [type] 값에 따라 그릴 화면을 고른다.
 */
class NavScreenLambda(
    val type: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Implementing Function4 lets an instance stand wherever a four-argument content lambda is
     * expected; it only delegates.
     */
    override fun invoke(
        it: AnimatedContentScope,
        p1: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) = render(it, p1, composer, changed)

    /**
     * The scope parameter is unused, and every screen call receives 0 instead of the incoming
     * changed flags.
     */
    fun render(
        it: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Any type outside 0 to 6, including negatives, falls to ForgotPasswordScreen; for
        // example, NavScreenLambda(9) draws the same screen as forgotPassword.
        when (type) {
            // A missing "route" argument starts at GameNav.InitWaiting.route; a missing or
            // non-numeric "telraDexSeq" is passed as null.
            0 -> GameNavScreen(
                entry.arguments?.getString("route") ?: GameNav.InitWaiting.route,
                entry.arguments?.getString("telraDexSeq")?.toLongOrNull(),
                composer,
                0,
            )
            // A missing or non-numeric "roundSeq" reaches PritaNixScreen as null.
            1 -> PritaNixScreen(
                entry.arguments?.getString("roundSeq")?.toLongOrNull(),
                composer,
                0,
            )
            // Types 2 through 6 read no arguments from the back-stack entry.
            2 -> ScorecardRegTypeScreen(composer, 0)
            3 -> MibeToNavScreen(composer, 0)
            4 -> SignInMainScreen(composer, 0)
            5 -> SignInEmailScreen(composer, 0)
            6 -> SignUpEmailScreen(composer, 0)
            else -> ForgotPasswordScreen(composer, 0) // type == 7
        }
    }

    companion object {
        @JvmField
        val gameNav: NavScreenLambda = NavScreenLambda(0)

        @JvmField
        val pritaNix: NavScreenLambda = NavScreenLambda(1)

        @JvmField
        val scorecardRegType: NavScreenLambda = NavScreenLambda(2)

        @JvmField
        val mibeToNav: NavScreenLambda = NavScreenLambda(3)

        @JvmField
        val signInMain: NavScreenLambda = NavScreenLambda(4)

        @JvmField
        val signInEmail: NavScreenLambda = NavScreenLambda(5)

        @JvmField
        val signUpEmail: NavScreenLambda = NavScreenLambda(6)

        @JvmField
        val forgotPassword: NavScreenLambda = NavScreenLambda(7)
    }
}
