/*
 * Shows the app's splash screen and starts its first step of work. SplashScreen hides the status
 * bar, draws SplashUI and makes back close the activity. On first composition it passes the splash
 * view model, a permission state and the root nav controller to RootViewModel.getUserInfo. The
 * permission state covers coarse and fine location, plus Bluetooth scan and connect on Android 12
 * and later. SplashUI is layout only, so the preview reuses it without any view model.
 */
package com.calvoto.fyardage.ui.screen.splash

import android.Manifest
import android.app.Activity
import android.os.Build

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HideStatusBar
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.SplashViewModel
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import org.koin.androidx.compose.koinViewModel

@Composable
fun SplashScreen() {
    // The root view model and nav controller come from composition locals, so an ancestor must
    // provide them; the splash view model is resolved through Koin.
    val rootVM: RootViewModel = LocalRootViewModel.current
    val navController: NavHostController = LocalRootNavController.current
    val viewModel: SplashViewModel = koinViewModel()
    val context = LocalContext.current

    // Bluetooth scan/connect permissions only exist from Android 12 on
    val permissionsState = rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        else
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
    )

    // Back finishes the whole activity rather than popping a destination; the cast assumes
    // LocalContext is an Activity and throws otherwise.
    BackHandler {
        (context as Activity).finish()
    }
    HideStatusBar()
    SplashUI()

    // The key is constant, so the effect runs once when the screen enters composition and is not
    // restarted by recomposition; it is cancelled if the screen leaves composition.
    LaunchedEffect(true) {
        rootVM.getUserInfo(viewModel, permissionsState, navController)
    }
}

@Composable
fun SplashUI() {
    LocalContext.current.resources
    val fywareLogoImage = R.drawable.fyware_logo
    val fywareLogoContentDescription = R.string.fyware_logo
    val fywardageLogoImage = R.drawable.fywardage_logo
    val fywardageLogoContentDescription = R.string.fywardage_logo
    // The box fills the screen with the surface colour, and its 16dp padding keeps the
    // bottom-aligned logo off the screen edge.
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The main logo sits in the centre at a fixed 135dp width.
        Image(
            painter = painterResource(id = fywardageLogoImage),
            contentDescription = stringResource(id = fywardageLogoContentDescription),
            modifier =
            Modifier
                .align(Alignment.Center)
                .width(135.dp),
        )
        // The smaller logo, 115dp wide, is pinned to the bottom centre beneath the main logo.
        Image(
            painter = painterResource(id = fywareLogoImage),
            contentDescription = stringResource(id = fywareLogoContentDescription),
            modifier =
            Modifier
                .align(Alignment.BottomCenter)
                .width(115.dp),
        )
    }
}

/**
 * The theme and Surface wrap the preview so that the MaterialTheme colours used by SplashUI
 * resolve.
 */
@MultipleScreenSizePreview
@Composable
fun SplashPreview() {
    GolfGPSTheme {
        Surface {
            SplashUI()
        }
    }
}
