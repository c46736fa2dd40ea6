/*
 * A permission prompt action: it either launches the permission request again, or opens this app's
 * system details settings page and shows a toast.
 */
package app.ui.lambda2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.google.accompanist.permissions.MultiplePermissionsState
import timber.log.Timber

class PermissionRationaleAction(
    private val permissionState: MultiplePermissionsState,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        Timber.d("it.shouldShowRationale : ${permissionState.shouldShowRationale}")
        // A false rationale flag opens settings through a "package:" URI built from this context's
        // package name, followed by the toast; a true flag relaunches the request.
        if (permissionState.shouldShowRationale == false) {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context.packageName}")
            ).run {
                context.startActivity(this)
            }
            App.showToast(R.string.request_main_permission)
        } else {
            permissionState.launchMultiplePermissionRequest()
        }
    }


}
