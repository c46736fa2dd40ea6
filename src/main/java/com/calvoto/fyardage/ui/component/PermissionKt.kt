/*
 * Wraps Accompanist's multiple-permission state in three composables, each for a different set of
 * runtime permissions. Each function remembers the state and, on every composition, renders one of
 * two caller-supplied composables depending on whether all listed permissions are granted. Both
 * callbacks receive the state, so the caller can launch the permission request from it. When
 * grants change, the state updates and the composition switches branches.
 */
package com.calvoto.fyardage.ui.component

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@ExperimentalPermissionsApi
@Composable
fun AllPermissionCheck(
    onPermissionGranted: @Composable (multiplePermissionsState: MultiplePermissionsState) -> Unit,
    onPermissionDenied: @Composable ((MultiplePermissionsState) -> Unit) = {}
) {
    // From Android 12 (S) onward, Bluetooth scan and connect are runtime permissions and are added
    // to the location pair. Older versions get location only.
    val permissionState = rememberMultiplePermissionsState(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    )
    // Goes through the granted branch only when every permission in the list is granted. If even
    // one is missing, the denied composable is shown instead.
    if (permissionState.allPermissionsGranted) {
        onPermissionGranted(permissionState)
    } else {
        // The default empty lambda renders nothing, so callers that want a prompt must supply
        // their own composable here.
        onPermissionDenied(permissionState)
    }
}


@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BluetoothPermissionCheck(
    onPermissionGranted: @Composable (multiplePermissionsState: MultiplePermissionsState) -> Unit,
    onPermissionDenied: @Composable ((MultiplePermissionsState) -> Unit) = {}
) {
    // On Android 12 and later, this list asks for fine location but not coarse location, alongside
    // scan and connect.
    val permissionState = rememberMultiplePermissionsState(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    )
    if (permissionState.allPermissionsGranted) {
        onPermissionGranted(permissionState)
    } else {
        onPermissionDenied(permissionState)
    }
}



@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionCheck(
    onPermissionGranted: @Composable (multiplePermissionsState: MultiplePermissionsState) -> Unit,
    onPermissionDenied: @Composable ((MultiplePermissionsState) -> Unit) = {}
) {
    // Uses the same location pair on every Android version, because no version check is done here.
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    if (permissionState.allPermissionsGranted) {
        onPermissionGranted(permissionState)
    } else {
        onPermissionDenied(permissionState)
    }
}
