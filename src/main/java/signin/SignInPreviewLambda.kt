package signin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.signin.main.SignInMainUI

/**
 * surfaceContent reuses mainUiContent, so both stay in step; the Surface supplies the theme
 * background.
 */
object SignInPreviewLambda {
    // Sign-in main UI with all default arguments.
    val mainUiContent: @Composable () -> Unit = {
        SignInMainUI()
    }

    // The sign-in main UI placed inside a Surface.
    val surfaceContent: @Composable () -> Unit = {
        Surface(content = mainUiContent)
    }
}
