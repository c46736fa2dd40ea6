/*
 * Composable callback whose effect depends on kind. Kind 0 sets the main-home flag to true and
 * ignores the permission result. Any other kind sets the permission-screen flag to whether every
 * requested permission was granted, so a single denial yields false.
 */
package app.home.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.ui.screen.main.home.setMainHomeFlag
import com.calvoto.fyardage.ui.screen.permission.setPermissionScreenFlag
import com.google.accompanist.permissions.MultiplePermissionsState

class HomePermissionResultHandler(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : @Composable (MultiplePermissionsState) -> Unit {
    @Composable
    override fun invoke(p1: MultiplePermissionsState) {
        when (kind) {
            0 -> {
                setMainHomeFlag(state, true)
            }

            else -> {
                setPermissionScreenFlag(state, p1.allPermissionsGranted)
            }
        }
    }
}
