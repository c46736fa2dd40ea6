/*
 * Draws a device-connection dialog whose body is chosen by the ConnectionPhase held in phaseState,
 * and exposes it as a (Composer, Int) -> Unit so a caller can run it as composable content. The
 * constructor captures every callback and piece of state the phases need, and invoke passes the
 * caller's composer into a stored lambda that calls DialogContent. The Prompt branch with
 * autoAdvance set, and the Reconnect branch once its device reports connected, write a new phase
 * into phaseState during composition, which makes the next composition draw the new phase. The
 * Scan phase hands the device list, the shared refs and the coroutine scope to CardContent to
 * build the list rows.
 */
package app.device.connect

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.component.HtmlText
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.screen.main.device.connect.ConnectionPhase
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import app.ui.action.MultiActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Holds the inputs for one dialog instance. phaseState is both read to choose what to draw and
 * written to move the flow forward, so phase changes only last if the caller keeps passing the
 * same MutableState. deviceStates pairs each GBDevice with a Boolean that the Reconnect branch
 * treats as its connected flag.
 */
class FacebookCancelTask(
    val phaseState: MutableState<ConnectionPhase>,
    val autoAdvance: Boolean,
    val onBack: () -> Unit,
    val onCancel: () -> Unit,
    val changedFlags: Int,
    val deviceStates: List<Pair<GBDevice, Boolean>>,
    val onConfirm: () -> Unit,
    defaultFlags: Int,
    val spinAngleState: State<Float>,
    val useAltHint: MutableState<Boolean>,
    val device: GBDevice,
    val eventCutter: MultipleEventsCutter,
    val onItemAction: () -> Unit,
    val onSelect: (GBDevice) -> Unit,
    val pendingRef: Ref.ObjectRef<Any?>,
    val scope: CoroutineScope,
    val pendingCallbackRef: Ref.ObjectRef<() -> Unit>,
    val onDeviceConnected: (GBDevice) -> Unit,
    val context: Context,
    val label: String,
    val onDisconnect: () -> Unit,
    val onPair: (GBDevice) -> Unit,
    val onReconnect: () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * Created once per instance, so every call to invoke runs the same lambda object.
     */
    private val content: @Composable () -> Unit = { DialogContent() }

    /**
     * The changed flags are forwarded as received, so the lambda sees the caller's flags exactly
     * as if the caller had invoked it directly.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is a (Composer, Int) -> Unit at runtime; run the body with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun DialogContent() {
        // Scan gets a 400 dp cap to fit the device list, and every other phase gets 300 dp. The
        // phase is read again on each composition, so changing phase also resizes the dialog.
        Box(
            modifier = Modifier.widthIn(
                max = if (phaseState.value == ConnectionPhase.Scan) 400.dp else 300.dp
            )
        ) {
            // All phases share this column, so each branch only adds its own items inside the 16
            // dp side padding and 24 dp top and bottom padding, centred horizontally.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each branch reads phaseState.value, so writing a new phase anywhere, including
                // inside a branch, recomposes this block with the other branch. A phase value not
                // matched here falls to the empty else and leaves the padded column blank.
                when (phaseState.value) {
                    ConnectionPhase.Prompt -> {
                        // With autoAdvance set, the prompt is never drawn: onBack runs and the
                        // phase becomes Scan in the same pass, so the next composition shows the
                        // scan list straight away.
                        if (autoAdvance) {
                            onBack()
                            phaseState.value = ConnectionPhase.Scan
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_round_settings_bluetooth_24),
                                contentDescription = null,
                                modifier = Modifier.size(42.dp)
                            )
                            Spacer(modifier = Modifier.height(32.dp))
                            HtmlText(
                                text = stringResource(R.string.translation421),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium.copy(color = Color.LightGray)
                            )
                            Spacer(modifier = Modifier.height(32.dp))
                            Row {
                                // onCancel is passed as it is, so the same cancel action serves
                                // the Prompt, Scan and Reconnect phases.
                                FilledTonalButton(
                                    onClick = onCancel,
                                    colors = ButtonDefaults.filledTonalButtonColors(
                                        containerColor = Color.DarkGray,
                                        contentColor = Color.White
                                    )
                                ) { Text(text = stringResource(R.string.translation17)) }
                                Spacer(modifier = Modifier.width(16.dp))
                                // Confirm has a fixed 180 dp width, while the cancel button beside
                                // it sizes to its own text. A new wrapper lambda around onConfirm
                                // is made on each composition.
                                OrangeTonalButton(
                                    onClick = { onConfirm() },
                                    modifier = Modifier.width(180.dp)
                                ) { Text(text = stringResource(R.string.translation539)) }
                            }
                        }
                    }

                    ConnectionPhase.Scan -> {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Reading spinAngleState.value here redraws the refresh icon at each
                            // new angle the caller supplies.
                            Image(
                                painter = painterResource(R.drawable.ic_sharp_refresh_24),
                                contentDescription = null,
                                modifier = Modifier.rotate(spinAngleState.value).size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            // useAltHint picks one of two title strings. The same MutableState is
                            // also passed to CardContent, so any change made through it there
                            // shows up in this title.
                            Text(
                                text = stringResource(
                                    if (useAltHint.value) R.string.translation47 else R.string.translation46
                                ),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium)
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(R.string.translation45),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The list takes at least 300 dp even with few devices and stops at 500 dp
                        // with many, scrolling beyond that. CardContent receives phaseState, both
                        // refs and the scope, so the rows share the dialog's phase and pending
                        // state.
                        LazyColumn(
                            modifier = Modifier.heightIn(min = 300.dp, max = 500.dp),
                            content = CardContent(
                                deviceStates,
                                device,
                                useAltHint,
                                eventCutter,
                                onItemAction,
                                onSelect,
                                pendingRef,
                                scope,
                                pendingCallbackRef,
                                onDeviceConnected,
                                context,
                                label,
                                onDisconnect,
                                phaseState
                            )
                        )
                        // This cancel button has a fixed 150 dp width, zero vertical padding and
                        // bodyMedium text, which makes it smaller than the cancel buttons in the
                        // other phases.
                        FilledTonalButton(
                            onClick = onCancel,
                            modifier = Modifier.width(150.dp),
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color.DarkGray,
                                contentColor = Color.White
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                        ) { Text(text = stringResource(R.string.translation17), style = MaterialTheme.typography.bodyMedium) }
                    }

                    // The Pair phase puts a divider between the heading and the explanation, and
                    // ends with two buttons of equal 120 dp width.
                    ConnectionPhase.Pair -> {
                        Image(
                            painter = painterResource(R.drawable.ic_baseline_bluetooth_searching_24),
                            contentDescription = null,
                            modifier = Modifier.size(42.dp)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            text = stringResource(R.string.translation38),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        HorizontalDivider(thickness = 1.dp, color = Color.Gray)
                        Spacer(modifier = Modifier.height(32.dp))
                        HtmlText(
                            text = stringResource(R.string.translation31),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium.copy(color = Color.LightGray)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Row {
                            // A new MultiActionLambda built from 17, device and onPair is made on
                            // each composition and used as the click handler.
                            OrangeTonalButton(
                                onClick = MultiActionLambda(17, device, onPair),
                                modifier = Modifier.width(120.dp)
                            ) { Text(text = stringResource(R.string.translation537)) }
                            Spacer(modifier = Modifier.width(16.dp))
                            // Here GetGoogleCredentialTask is built with onDisconnect and 0, while
                            // the Reconnect branch builds one with onReconnect and 1.
                            FilledTonalButton(
                                onClick = GetGoogleCredentialTask(device, onDisconnect, 0),
                                modifier = Modifier.width(120.dp),
                                colors = ButtonDefaults.filledTonalButtonColors(
                                    containerColor = Color.Gray,
                                    contentColor = Color.White
                                )
                            ) { Text(text = stringResource(R.string.translation17)) }
                        }
                    }

                    ConnectionPhase.Reconnect -> {
                        // Nothing is shown while the device has no entry in the list
                        val found = deviceStates.firstOrNull { it.first == device }
                        if (found != null) {
                            // For example, with deviceStates [(A, false), (B, true)] and device B,
                            // the phase becomes Connected and onDeviceConnected(B) runs during
                            // this pass. With device A, the retry prompt is drawn instead.
                            val (foundDevice, connected) = found
                            if (connected) {
                                phaseState.value = ConnectionPhase.Connected
                                onDeviceConnected(foundDevice)
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.ic_round_settings_bluetooth_24),
                                    contentDescription = null,
                                    modifier = Modifier.size(42.dp)
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                                Text(
                                    text = stringResource(R.string.translation89),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                                HtmlText(
                                    text = stringResource(R.string.translation88),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium.copy(color = Color.LightGray)
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                                Row {
                                    FilledTonalButton(
                                        onClick = onCancel,
                                        colors = ButtonDefaults.filledTonalButtonColors(
                                            containerColor = Color.DarkGray,
                                            contentColor = Color.White
                                        )
                                    ) { Text(text = stringResource(R.string.translation17)) }
                                    Spacer(modifier = Modifier.width(16.dp))
                                    // The retry button's handler is built from device, onReconnect
                                    // and 1, and is rebuilt on every composition while this prompt
                                    // is shown.
                                    OrangeTonalButton(
                                        onClick = GetGoogleCredentialTask(device, onReconnect, 1),
                                        modifier = Modifier.width(180.dp)
                                    ) { Text(text = stringResource(R.string.translation417)) }
                                }
                            }
                        }
                    }

                    // Connected shows a heading and a single button, so the only way out that this
                    // branch offers is that button's handler.
                    ConnectionPhase.Connected -> {
                        Image(
                            painter = painterResource(R.drawable.ic_round_settings_bluetooth_24),
                            contentDescription = null,
                            modifier = Modifier.size(42.dp)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            text = stringResource(R.string.translation100),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Row {
                            // remember keyed on onBack and phaseState keeps the same handler
                            // object across recompositions and rebuilds it only when either key
                            // changes. This differs from the handlers in Pair and Reconnect, which
                            // are built anew on each pass.
                            FilledTonalButton(
                                onClick = remember(onBack, phaseState) {
                                    AutoScoreCardSelectedHandler(0, phaseState, onBack)
                                },
                                modifier = Modifier.width(90.dp),
                                colors = ButtonDefaults.filledTonalButtonColors(
                                    containerColor = Color.DarkGray,
                                    contentColor = Color.White
                                )
                            ) { Text(text = stringResource(R.string.translation68)) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
