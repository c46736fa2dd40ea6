/*
 * Declares a composable entry point that takes a multiple-permissions state from the Accompanist
 * library and draws nothing, so calling it adds no visible UI.
 */
package app.device.ui

import androidx.compose.runtime.Composable

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

object DeviceManagerPermissionLambda {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke(
        permissionsState: MultiplePermissionsState
    ) {
        // Intentionally renders nothing.
    }
}
