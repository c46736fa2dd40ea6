/*
 * Performs one device or activity action chosen by a code, and returns its result untyped. Codes
 * 1, 3, 5, 6 and 7 finish the activity. Code 2 looks up the Bluetooth LE scanner and code 4 opens
 * the app's settings page. Code 0 creates a navigation controller, while 8, 9 and any other code
 * return an Intent for LocationService.
 */
package app.back

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.navigation.compose.NavHostControllerKt
import com.calvoto.golfbuddydevicemanager.service.LocationService

class DeviceActionLambda(private val context:Context, private val action:Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when(action){
            0 -> return NavHostControllerKt.`access$createNavController`(context)
            // The context must be a ComponentActivity or the cast throws; the value returned is
            // Unit.
            1 -> {
                return (context as ComponentActivity).finish()
            }
            2 -> {
                // The result is null when the Bluetooth service or adapter is unavailable, or when
                // the adapter gives no scanner, as happens with Bluetooth switched off.
                val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                val scanner = bluetoothManager?.adapter?.bluetoothLeScanner
                return scanner
            }
            3 -> {
                return (context as ComponentActivity).finish()
            }
            4 -> {
                // Opens the app's system settings page.
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:"+ context.packageName)
                ).also { intent -> intent.addCategory(Intent.CATEGORY_DEFAULT)
                    .also { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                    .let { context.startActivity(it) }
                }
                return Unit
            }
            5 -> {
                return (context as ComponentActivity).finish()
            }
            6 -> {
                return (context as ComponentActivity).finish()
            }
            7 -> {
                return (context as ComponentActivity).finish()
            }
            8 -> {
                // This only builds the Intent; starting the service is left to the caller.
                return Intent(context, LocationService::class.java)
            }
            9 -> {
                return Intent(context, LocationService::class.java)
            }
            else -> {
                return Intent(context, LocationService::class.java)
            }
        }
    }
}
