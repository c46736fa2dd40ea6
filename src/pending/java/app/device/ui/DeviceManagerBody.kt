/*
 * Screen body for the device manager that takes its padding from an enclosing layout and shows the
 * device content only once Bluetooth permissions are granted. The constructor captures every value
 * that content needs. invoke pads a Column by the given insets and hands BluetoothPermissionCheck
 * two pieces. The first is a lambda that builds a fresh DeviceManagerContent from the captured
 * fields on each call and invokes it with the argument it receives. The second is a
 * PermissionPromptContent built from the stored context.
 */
package app.device.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.calvoto.fyardage.ui.component.BluetoothPermissionCheck
import com.calvoto.fyardage.ui.screen.main.device.DeviceType
import com.google.accompanist.web.WebViewState
import kotlinx.coroutines.CoroutineScope

/**
 * Every field except context is forwarded unchanged to DeviceManagerContent, while context reaches
 * only the permission prompt.
 */
class DeviceManagerBody(
    @JvmField val scrollState: ScrollState,
    @JvmField val webViewState: WebViewState,
    @JvmField val density: Density,
    @JvmField val showAnyPopup: MutableState<Dp>,
    @JvmField val items: List<BlueConnectionDeviceEntity>,
    @JvmField val popupExpanded: MutableState<Boolean>,
    @JvmField val onBack: () -> Unit,
    @JvmField val pageIndex: Int,
    @JvmField val scope: CoroutineScope,
    @JvmField val onSelect: (BlueConnectionDeviceEntity) -> Unit,
    @JvmField val onRefresh: (BlueConnectionDeviceEntity) -> Unit,
    @JvmField val title: String,
    @JvmField val context: Context,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddings: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddings)
        ) {

            // Device content when permissions are granted, otherwise the permission prompt
            BluetoothPermissionCheck(
                { DeviceManagerContent(scrollState, webViewState, density, showAnyPopup, items, popupExpanded, onBack, pageIndex, scope, onSelect, onRefresh, title)(it) },
                PermissionPromptContent(context)
            )

        }

    }

}
