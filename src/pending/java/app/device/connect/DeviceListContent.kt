/*
 * Adds one lazy-list item per device to a LazyListScope, turning a list of GBDevices into a
 * scrolling column of rows. The content of each item is a DeviceItemsContent built from the same
 * devices, selection, dialog and connecting states, callbacks, refs and scope given here, and it
 * is called with the index of each item. The class itself only forwards these values and keeps no
 * state.
 */
package app.device.connect

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.device.connect.DeviceItemsContent
import com.calvoto.fyardage.ui.screen.main.device.connect.DeviceItemsContentType
import com.calvoto.fyardage.ui.screen.main.device.connect.DeviceItemsDefaultContentType
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DeviceListContent(
    private val devices: List<GBDevice>,
    private val selectedDevice: GBDevice,
    private val dialogState: MutableState<Any?>,
    private val eventCutter: MultipleEventsCutter,
    private val onConfirm: () -> Unit,
    private val onSelect: (GBDevice) -> Unit,
    private val pendingRef: Ref.ObjectRef<*>,
    private val scope: CoroutineScope,
    private val jobRef: Ref.ObjectRef<*>,
    private val onAction: (Int) -> Unit,
    private val context: Context,
    private val deviceName: String,
    private val onRetry: () -> Unit,
    private val connectingState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        listScope.items(
            count = devices.size,
            key = null,
            // Content type of each item is taken from the default per-device type
            contentType = DeviceItemsContentType(DeviceItemsDefaultContentType, devices),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                DeviceItemsContent(
                    devices,
                    selectedDevice,
                    dialogState,
                    eventCutter,
                    onConfirm,
                    onSelect,
                    pendingRef,
                    scope,
                    jobRef,
                    onAction,
                    context,
                    deviceName,
                    onRetry,
                    connectingState
                )
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
