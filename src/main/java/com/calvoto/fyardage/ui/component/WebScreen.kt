package com.calvoto.fyardage.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.LoadingImageLambda
import app.ui.compose2.WebScreenSurface
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

/**
 * A page of the web server under a top bar with the title and a back button. The back button and
 * the system back go back in the page's history first, then call onBack. A blank surface with the
 * loading image covers the page until it has loaded.
 */
@Composable
fun WebScreen(
    title: String,
    url: String,
    onBack: () -> Unit,
) {
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()
    val back: () -> Unit = { if (navigator.canGoBack) navigator.navigateBack() else onBack() }
    BackHandler(enabled = navigator.canGoBack) { navigator.navigateBack() }
    ScaffoldDefaultUI(
        title = { Text(text = title) },
        onNavigate = back,
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            WebView(
                state = state,
                modifier = Modifier.fillMaxSize(),
                navigator = navigator,
                onCreated = { it.settings.javaScriptEnabled = true },
            )
            AnimatedVisibility(visible = state.isLoading, exit = fadeOut()) {
                with(WebScreenSurface()) { invoke() }
                LoadingImageLambda.instance()
            }
        }
    }
}
