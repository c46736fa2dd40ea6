/*
 * These are composable entries for the splash. Kind 0 draws SplashUI, and every other kind wraps
 * splashUi in a Material3 Surface. statusComparator is plain equality.
 */
package app.splash

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.splash.SplashUI
import com.valtatix.dorravel.serverlib.server.LoginStatus

class SplashLambdas(private val kind: Int) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> SplashUI()
            else -> Surface(content = { splashUi() })
        }
    }

    companion object {
        val splashUi: SplashLambdas = SplashLambdas(0)
        val surfaceContent: SplashLambdas = SplashLambdas(1)
        val statusComparator: (LoginStatus, LoginStatus) -> Boolean = { old, new -> old == new }
    }
}
