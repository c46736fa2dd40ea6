/*
 * Reusable builder callbacks for navigation, chosen by kind. One marks a popUpTo as inclusive, and
 * one clears the back stack through the sign-in route. The third builds a cross-fade with a
 * keyframed size change.
 */
package app.signin.textfield

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.calvoto.fyardage.ui.navigation.RootNav

// kind selects the action: 0 = popUpTo inclusive, 1 = navigate options, 2 = content transition
class NavOptionsLambda(private val kind: Int) : Function1<Any, Any> {
    companion object {
        val navigateOptions = NavOptionsLambda(1)
        val popUpToInclusive = NavOptionsLambda(0)
        val contentTransition = NavOptionsLambda(2)
    }
    override fun invoke(navOptionsBuilder: Any): Any {
        // Any kind other than 0 or 1 takes the transition branch. The argument must match the
        // branch's builder type, or the cast throws.
        return when (kind) {
            0 -> {
                (navOptionsBuilder as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                (navOptionsBuilder as NavOptionsBuilder).popUpTo(RootNav.SignIn.route) { inclusive = true }
                Unit
            }
            else -> {
                (navOptionsBuilder as AnimatedContentTransitionScope<*>).run {
                    // The old content fades out over 0–150 ms and the new content fades in over
                    // 150–300 ms. The size change, which reaches its target at 150 ms, spans both
                    // fades.
                    fadeIn(tween(durationMillis = 150, delayMillis = 150)) with
                        fadeOut(tween(durationMillis = 150, delayMillis = 0)) using
                        SizeTransform(sizeAnimationSpec = SizeKeyframesSpecLambda.instance)
                }
            }
        }
    }
}
