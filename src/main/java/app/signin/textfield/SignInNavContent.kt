/*
 * Sign-in host screen. It shows the status bar, draws a faded full-screen background, and places
 * the sign-in navigation graph over it. While on screen, it also collects login outcomes and
 * passes them to the collector.
 */
package app.signin.textfield

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.ShowStatusBar
import com.calvoto.fyardage.ui.navigation.SignInNavGraph
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun SignInNavContent(
    viewModel: RootViewModel,
    context: Context,
    navController: NavHostController
) {
    // The constant key starts collection once, when the screen enters composition. Collection is
    // cancelled when the screen leaves.
    LaunchedEffect(true) {
        // distinctUntilChanged drops an outcome equal to the one before it, so the same failure
        // twice in a row shows only one toast.
        viewModel.loginExceptionFlow.distinctUntilChanged().collect(
            LoginExceptionCollector(viewModel, this, context, navController)
        )
    }

    ShowStatusBar()

    Box(Modifier) {
        Image(
            painter = painterResource(id = R.drawable.bg_home),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize(),
            alpha = 0.4f
        )

        SignInNavGraph()
    }
}
