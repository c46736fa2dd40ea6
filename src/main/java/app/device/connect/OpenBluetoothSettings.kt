/*
 * When invoked, shows the connect-guide toast and then opens the system Bluetooth settings through
 * the launcher, whose result goes to the callback registered with that launcher.
 */
package app.device.connect

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

class OpenBluetoothSettings(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        App.showToast(R.string.onboarding_connect_device_guide_toast)
        launcher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
}
