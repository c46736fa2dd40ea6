/*
 * Handles a tap on a permission prompt: when the permission state reports no rationale to show, it
 * opens this app's system details settings screen and shows a toast; otherwise it launches the
 * runtime request for every held permission.
 */
package app.device.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.google.accompanist.permissions.MultiplePermissionsState

class PermissionRequestAction(
    private val permissionsState: MultiplePermissionsState,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        if (!permissionsState.shouldShowRationale) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.packageName))
            context.startActivity(intent)
            // API level 31 and above get the nearby-devices message, and older levels get the
            // location one.
            val message = if (Build.VERSION.SDK_INT >= 31) {
                R.string.device_permission_settings_nearby
            } else {
                R.string.device_permission_settings_location
            }
            App.showToast(message)
        } else {
            permissionsState.launchMultiplePermissionRequest()
        }
    }
}
