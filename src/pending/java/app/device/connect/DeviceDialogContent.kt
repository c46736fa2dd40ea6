/*
 * Captures the full dialog state, Ref holders and callbacks. When invoked as a composable, it
 * draws a padded, rounded Surface in the theme's surface color. The Surface body is built from
 * DeviceDialogSurfaceContent using the same values, in the same order. MutableState, State and Ref
 * objects are handed over as the same instances, so the body and the creator of this object share
 * them.
 */
package app.device.connect

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import com.calvoto.fyardage.ui.theme.surfaceColor
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class DeviceDialogContent(
    val showDialog: MutableState<Boolean>,
    val isEnabled: Boolean,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val retryCount: Int,
    val devices: List<GBDevice>,
    val onScan: () -> Unit,
    val phaseIndex: Int,
    val phase: State<ConnectionPhase>,
    val scanning: MutableState<Boolean>,
    val selectedDevice: GBDevice?,
    val cutter: MultipleEventsCutter,
    val onCancel: () -> Unit,
    val onSelect: (GBDevice) -> Unit,
    val deviceRef: Ref.ObjectRef<GBDevice?>,
    val scope: CoroutineScope,
    val contextRef: Ref.ObjectRef<Context?>,
    val onBack: (GBDevice) -> Unit,
    val context: Context,
    val title: String,
    val onClose: () -> Unit,
    val onRetry: (GBDevice) -> Unit,
    val onStop: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The 16 dp padding is applied outside the surface, and the 12 dp corner radius shapes its
        // background. Inside, the trailing () invokes what DeviceDialogSurfaceContent returns. Its
        // 23 positional arguments must keep this order, because several of them share types.
        Surface(modifier = Modifier.padding(16.dp), shape = RoundedCornerShape(12.dp), color = surfaceColor) {
            // dialog body inside the rounded surface
            DeviceDialogSurfaceContent(
                showDialog, isEnabled, onDismiss, onConfirm, retryCount, devices, onScan, phaseIndex, phase,
                scanning, selectedDevice, cutter, onCancel, onSelect, deviceRef, scope, contextRef, onBack,
                context, title, onClose, onRetry, onStop
            )()
        }
    }
}
