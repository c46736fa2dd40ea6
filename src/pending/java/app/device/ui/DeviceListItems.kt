/*
 * Fills a lazy list with one row per device, rendered by a DeviceItemRow item-content function.
 * That function shares the device list, coroutine scope, callbacks and visibility flag. A single
 * trailing item then shows the title with a retry action. The caller owns the visibility flag and
 * size state and passes them through to the rows and the trailing item. The companion exposes two
 * readers that return a connection status state's current value.
 */
package app.device.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.calvoto.fyardage.ui.screen.main.device.DeviceItemRow
import com.calvoto.golfbuddydevicemanager.service.device.base.ConnectionStatus
import kotlinx.coroutines.CoroutineScope

class DeviceListItems(
    private val devices: List<BlueConnectionDeviceEntity>,
    private val scope: CoroutineScope,
    private val onSelect: (BlueConnectionDeviceEntity) -> Unit,
    private val onAction: (BlueConnectionDeviceEntity) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val title: String,
    private val onRetry: () -> Unit,
    private val selectedIndex: Int,
    private val sizeState: MutableState<Dp>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            items = devices,
            itemContent = DeviceItemRow(
                devices = devices,
                scope = this.scope,
                onSelect = onSelect,
                onItemAction = onAction,
                visibleState = visibleState
            )
        )
        // This item is appended after all device rows, so it still appears when devices is empty.
        scope.item {
            DeviceListItemContent(
                flagState = visibleState,
                title = title,
                onClick = onRetry,
                heightState = sizeState
            )
        }
    }

    companion object {
        // Readers for delegated connection-status state used by the list item content.
        @JvmStatic
        fun currentStatusFromState(state: MutableState<ConnectionStatus>): ConnectionStatus {
            return state.value
        }

        @JvmStatic
        fun currentStatus(state: MutableState<ConnectionStatus>): ConnectionStatus {
            return state.value
        }
    }
}
