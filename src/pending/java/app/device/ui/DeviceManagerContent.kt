/*
 * Draws the device manager screen: a scrolling column with a header, then either an empty-state
 * card with a permission button or a LazyColumn filled by DeviceListItems, with a WebView laid
 * over the bottom centre. visibleState is shared by the header's status card, every device row and
 * the list's trailing item, so one change reaches all of them. The WebView's measured size flows
 * through OnSizeChangedLambda into sizeState, which the list hands to its trailing item as
 * heightState. All inputs are fixed vals, so a new instance is needed to show other devices, a new
 * url or new callbacks.
 */
package app.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.screen.main.device.DeviceManagerScreenSingletons
import com.calvoto.fyardage.ui.screen.main.device.DeviceWebChromeClient
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState

/**
 * Holds the screen's state and callbacks. invoke builds the device list or the empty state, with
 * the WebView on top.
 */
class DeviceManagerContent(
    private val scrollState: ScrollState,
    private val webViewState: WebViewState,
    private val density: Density,
    private val sizeState: MutableState<Dp>,
    private val devices: List<BlueConnectionDeviceEntity>,
    private val visibleState: MutableState<Boolean>,
    private val onCheckPermission: () -> Unit,
    private val selectedIndex: Int,
    private val scope: CoroutineScope,
    private val onDeviceClick: (BlueConnectionDeviceEntity) -> Unit,
    private val onItemAction: (BlueConnectionDeviceEntity) -> Unit,
    private val url: String
) {

    /**
     * Reads visibleState.value and webViewState.loadingState during composition, so a change to
     * either recomposes this body.
     */
    @Composable
    operator fun invoke(permissionState: MultiplePermissionsState) {
        // The Box lets the WebView sit over the bottom of the scrolling column.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The column has no bottom padding, so its content can run down behind the overlaid
            // WebView.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Header row
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The label sits at the start edge of the same Box whose end edge the status
                    // card takes when there are devices.
                    Text(
                        text = stringResource(id = 2131820765),
                        modifier = Modifier.align(Alignment.CenterStart),
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
                    )

                    // The status card is shown only when there is at least one device. Its colour
                    // tracks visibleState.
                    if (devices.isNotEmpty()) {
                        // RoundedCornerShape(50) means 50 percent corners, giving a pill shape
                        // whatever size the card ends up.
                        Card(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            shape = RoundedCornerShape(50),
                            colors = CardDefaults.cardColors(
                                containerColor = if (visibleState.value) {
                                    // Used while visibleState is true. When it is false the card
                                    // turns gray.
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color.Gray
                                },
                                contentColor = Color.White
                            )
                        ) {
                            // The state object itself is passed, not its current value.
                            CardContent(visible = visibleState)
                        }
                    }
                }
                // This 12 dp gap between the header and the body appears in both branches below.
                Spacer(modifier = Modifier.height(12.dp))

                // With no devices, a placeholder card and a button that calls onCheckPermission
                // take the place of the list.
                if (devices.isEmpty()) {
                    // The body of the placeholder card comes from a shared lambda in
                    // DeviceManagerScreenSingletons.
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.DarkGray),
                        content = DeviceManagerScreenSingletons.lambda4
                    )
                    // A 48 dp gap separates the placeholder card from the centred button row.
                    Spacer(modifier = Modifier.height(48.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // remember keyed on onCheckPermission keeps one click lambda across
                        // recompositions until the callback itself changes.
                        OrangeTonalButton(
                            onClick = remember(onCheckPermission) { { onCheckPermission() } },
                            content = DeviceManagerScreenSingletons.lambda5
                        )
                    }
                } else {
                    // The trailing item from DeviceListItems gets url as its title and
                    // onCheckPermission as its retry action.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        content = DeviceListItems(
                            devices = devices,
                            scope = scope,
                            onSelect = onDeviceClick,
                            onAction = onItemAction,
                            visibleState = visibleState,
                            title = url,
                            onRetry = onCheckPermission,
                            selectedIndex = selectedIndex,
                            sizeState = sizeState
                        )
                    )
                }
            }

            // Keyed on density and sizeState, so a new size callback is made only when one of them
            // changes.
            val sizeChanged = remember(density, sizeState) { OnSizeChangedLambda(density, sizeState) }
            // Alpha is 1 only once loading reaches Finished. Before that, 0.001 keeps the WebView
            // almost invisible but still laid out, so onSizeChanged keeps reporting a size. Width
            // is clamped to 270–400 dp and aspectRatio 4.3 sets the height. For example, 270 dp
            // wide gives about 62.8 dp tall, and 400 dp gives about 93 dp.
            val webModifier = Modifier
                .alpha(if (webViewState.loadingState == LoadingState.Finished) 1f else 0.001f)
                .widthIn(270.dp, 400.dp)
                .aspectRatio(4.3f)
                .align(Alignment.BottomCenter)
                .onSizeChanged(sizeChanged)

            // With captureBackPresses false, back presses go to the screen rather than to WebView
            // history. WebViewConfigurator is the onCreated hook, and a new DeviceWebChromeClient
            // is constructed on each composition of this call.
            WebView(
                state = webViewState,
                modifier = webModifier,
                captureBackPresses = false,
                onCreated = WebViewConfigurator,
                client = DeviceWebChromeClient()
            )
        }
    }
}
