/*
 * Shows a black, scrollable guide to the location, nearby and notification permissions, ending in
 * a confirm button, and runs the permission flow around it. PermissionScreen keeps three pieces of
 * state. A denied flag and the permission state object are set only by the two callbacks given to
 * AllPermissionCheck. A third flag shows a dialog that opens the app's system settings page. The
 * button launches the system request through the stored state, or opens that dialog while no state
 * is stored. An effect keyed on the denied flag pops this screen off the root back stack once
 * every permission is granted.
 */
package com.calvoto.fyardage.ui.screen.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.AllPermissionCheck
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ShowStatusBar
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Renders only the layout, inside the app theme, with a no-op click, so no permission logic runs
 * in the preview.
 */
@MultipleScreenSizePreview
@Composable
fun PermissionPreview() {
    GolfGPSTheme {
        PermissionUI {}
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionScreen() {

    val navController: NavHostController = LocalRootNavController.current
    val context = LocalContext.current
    // Remembered so the same instance is kept across recompositions; the pop-back below goes
    // through it.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }

    // Back leaves the app rather than just this screen by finishing the hosting activity; nothing
    // happens if the context is not an Activity.
    val onBackPress: () -> Unit = {
        (context as? Activity)?.finish()
    }

    BackHandler(onBack = onBackPress)
    ShowStatusBar()

    var shouldShowPermissionDeniedDialog by remember { mutableStateOf(false) }
    // Stays null until AllPermissionCheck's second callback hands over a state; while it is null,
    // the button falls back to the settings dialog.
    var multiplePermissionResultState by remember { mutableStateOf<MultiplePermissionsState?>(null) }
    var shouldShowPermissionRequestDialog by remember { mutableStateOf(false) }

    // Runs on first composition and then only when the denied flag actually changes. A new state
    // object arriving while the flag is already false does not rerun this block.
    LaunchedEffect(shouldShowPermissionDeniedDialog) {
        if (multiplePermissionResultState?.allPermissionsGranted == true) {
            // Nothing else in this screen resets the settings dialog flag, so it is cleared here
            // before leaving.
            shouldShowPermissionRequestDialog = false
            multipleEventsCutter.processEvent {
                navController.popBackStack()
            }
        }
    }

    // The first callback marks a denial; the second clears that mark and stores the state object
    // that both the button and the effect read.
    AllPermissionCheck(
        {
            shouldShowPermissionDeniedDialog = true
        },
        { permissionsState ->
            shouldShowPermissionDeniedDialog = false
            multiplePermissionResultState = permissionsState
        },
    )

    PermissionUI(
        onClickButton = {
            val permissionState = multiplePermissionResultState
            if (permissionState == null) {
                // Without a state object no in-app request can be launched, so the user is pointed
                // to system settings instead.
                shouldShowPermissionRequestDialog = true
            } else {
                permissionState.launchMultiplePermissionRequest()
            }
        }
    )

    if (shouldShowPermissionRequestDialog) {
        CustomAlertDialog(
            titleRes = null,
            confirmTextRes = R.string.text_confirm,
            onConfirmRequest = {
                Intent().also { intent ->
                    intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package URI built from this app's package name makes the settings action
                    // open this app's own details page.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
            }
        ) {
            Text(text = stringResource(R.string.text_msg_permission_alert))
        }
    }
}

@Composable
fun PermissionUI(onClickButton: () -> Unit) {
    val scrollState = rememberScrollState()
    // Example: a 2400 px view at density 3 converts to 800 dp, so the column below must be at
    // least 728 dp tall.
    val density = LocalDensity.current
    // The hosting view's height in pixels, read during composition and converted to dp for the
    // column's minimum height.
    val viewHeight = LocalView.current.height

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(scrollState)
    ) {
        // At least as tall as the view (less 72dp) so the button is pushed to the bottom
        Column(
            modifier = Modifier
                .heightIn(min = with(density) { viewHeight.toDp() } - 72.dp)
                .padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.permission_guide_welcome),
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.permission_guide_subtitle),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.permission_guide_intro),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.permission_guide_location_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.permission_guide_location_body),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.permission_guide_nearby_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.permission_guide_nearby_body),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.permission_guide_notification_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.permission_guide_notification_body),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Fills whatever the texts and fixed gaps leave within that minimum height, which
            // places the button at the bottom. When the content is taller than the minimum,
            // nothing is left and the Box scrolls instead. The 32 dp spacer above still keeps a
            // gap before the button.
            Spacer(modifier = Modifier.weight(1f))
            // Only forwards the click; the caller decides whether that launches a request or shows
            // the settings dialog.
            FilledTonalButton(onClick = { onClickButton() }) {
                Text(text = stringResource(R.string.text_confirm))
            }
        }
    }
}
