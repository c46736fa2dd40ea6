/*
 * Opens a system settings screen through the given activity result launcher. The kind value chosen
 * at construction picks the screen: 0 opens location source settings, and any other value opens
 * Bluetooth settings.
 */
package app.ui.lambda2

import android.content.Intent
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher

class SettingsLauncherAction(
    private val settingsLauncher: ManagedActivityResultLauncher<Intent, *>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                settingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            else -> {
                settingsLauncher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }
    }
}
