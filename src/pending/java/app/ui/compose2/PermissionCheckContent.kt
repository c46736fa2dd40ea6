/*
 * Packages a permission check as a composable function object. When invoked, it runs one of three
 * checks chosen by mode and gives each the same two composable callbacks.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.component.AllPermissionCheck
import com.calvoto.fyardage.ui.component.BluetoothPermissionCheck
import com.calvoto.fyardage.ui.component.LocationPermissionCheck

// mode picks the check: 0 all permissions, 1 bluetooth, anything else location
class PermissionCheckContent(
    private val mode: Int,
    private val first: @Composable (Any?) -> Unit,
    private val second: @Composable (Any?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The mode is fixed at construction, so one instance always shows the same check;
        // switching checks needs a new instance.
        when (mode) {
            0 -> AllPermissionCheck(
                first,
                second,
            )

            1 -> BluetoothPermissionCheck(
                first,
                second,
            )

            else -> LocationPermissionCheck(
                first,
                second,
            )
        }
    }
}
