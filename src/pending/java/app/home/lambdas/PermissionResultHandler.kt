/*
 * Composable callback that clears a screen flag and records the latest multiple-permissions state.
 * Kind 0 uses the main-home setters, and any other kind uses the permission-screen setters. Unlike
 * HomePermissionResultHandler, both branches set the flag to false, whatever was granted, and also
 * pass p1 into permissionState.
 */
package app.home.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.home.setMainHomeFlag
import com.calvoto.fyardage.ui.screen.main.home.setMainHomePermissions
import com.calvoto.fyardage.ui.screen.permission.setPermissionScreenFlag
import com.calvoto.fyardage.ui.screen.permission.setPermissionScreenState
import com.google.accompanist.permissions.MultiplePermissionsState

class PermissionResultHandler(
    private val state: MutableState<Boolean>,
    private val permissionState: MutableState<MultiplePermissionsState?>,
    private val kind: Int,
) : @Composable (MultiplePermissionsState) -> Unit {
    @Composable
    override fun invoke(p1: MultiplePermissionsState) {
        when (kind) {
            0 -> {
                setMainHomeFlag(state, false)
                setMainHomePermissions(permissionState, p1)
            }

            else -> {
                setPermissionScreenFlag(state, false)
                setPermissionScreenState(permissionState, p1)
            }
        }
    }
}
