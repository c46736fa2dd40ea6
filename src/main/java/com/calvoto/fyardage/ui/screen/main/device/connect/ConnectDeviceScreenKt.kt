/*
 * Guides the user through per-device setup pages, then opens a dialog that scans for, pairs,
 * connects and registers a golf device. ConnectDeviceScreen provides a nested nav controller
 * through LocalConnectDeviceNavController, and each step route renders ConnectDeviceBaseScreen. On
 * that screen the OK button either pushes the next step or, on a device's last step, opens
 * AddDeviceDialog. The dialog receives the view model's device map, filtered per route into
 * (device, flag) pairs, and runs a ConnectionPhase state machine that starts in BtCheck and moves
 * to Scan once Bluetooth is on. ConnectDeviceClickAction receives the same phase state object, so
 * the Connected, BondSystem and ConnectFailed branches depend on what it writes there.
 */
package com.calvoto.fyardage.ui.screen.main.device.connect

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNav
import com.calvoto.fyardage.ui.navigation.ConnectDeviceNavGraph
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import app.device.connect.ConnectDeviceClickAction
import app.device.connect.StartScanAction
import app.device.connect.SetConnectingDevice
import app.device.connect.popBackWithResult
import kotlin.jvm.internal.Ref
import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Defaults to null, and ConnectDeviceBaseScreen reads it with !!, so a step screen composed
 * outside ConnectDeviceScreen's provider throws NullPointerException.
 */
val LocalConnectDeviceNavController: ProvidableCompositionLocal<NavHostController?> =
	compositionLocalOf<NavHostController?> { null }

/**
 * 디바이스 등록 Screen
 *
 * @param navRoute 디바이스 등록 화면 동작에 필요한 데이터
 */
@Composable
fun ConnectDeviceScreen(
	navRoute: ConnectDeviceNav,
) {
	// Holds the per-device step routes. It is kept separate from LocalRootNavController, so
	// stepping back through the guide does not leave the screen.
	val nestedNavController = rememberNavController()
	// The provider makes the same nested controller visible to every step the graph composes,
	// including the back and OK handlers in ConnectDeviceBaseScreen.
	CompositionLocalProvider(
		LocalConnectDeviceNavController provides nestedNavController,
	) {
		// The steps' graph; each step shows ConnectDeviceBaseScreen for its own step.
		ConnectDeviceNavGraph(navRoute)
	}
}

/**
 * 디바이스 등록 base Screen
 *
 * @param navRoute 디바이스 등록 화면 동작에 필요한 데이터
 */
@Composable
fun ConnectDeviceBaseScreen(
	navRoute: ConnectDeviceNav,
) {
	// The root controller is used only to leave the whole flow: on back when no step is left, and
	// through popBackWithResult when a device finishes.
	val parentNavController = LocalRootNavController.current
	val nestedNavController = LocalConnectDeviceNavController.current!!

	// Coroutines launched from this scope are cancelled when this step leaves composition,
	// including the popBackWithResult call.
	val coroutineScope = rememberCoroutineScope()
	// A single scroll state covers the guide column, so a long page scrolls inside the scaffold
	// padding.
	val state = rememberScrollState()

	val viewModel: DeviceScannerViewModel = koinViewModel()

	// This cutter and unbindEventsCutter are separate instances, so throttling a bind or settings
	// tap does not also block the finishing tap, and the reverse.
	val multipleEventsCutter = remember { MultipleEventsCutter.get() }
	val unbindEventsCutter = remember { MultipleEventsCutter.get() }
	// The flag is saveable, so an open dialog stays open across a configuration change.
	var showAddDeviceDialog by rememberSaveable { mutableStateOf(false) }
	// The result callback is empty, so the outcome of the enable request or settings screen is
	// never read here. The dialog instead reacts when viewModel.isBtAdapterEnabled changes.
	val launcher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.StartActivityForResult()
	) { }

	ScaffoldDefaultUI(
		title = {
			Text(stringResource(id = R.string.connect_devices))
		},
		onNavigate = {
			if (nestedNavController.previousBackStackEntry == null || !nestedNavController.popBackStack()) {
				// Reached when the nested stack has no earlier step or popping fails, as on a
				// device's first page, so back leaves the whole connect flow instead of doing
				// nothing.
				parentNavController.popBackStack()
			}
		},
		content = { paddings ->
			Column(modifier = Modifier.padding(paddings).verticalScroll(state)) {
				// Each step draws its own guide page.
				when (navRoute) {
					ConnectDeviceNav.AimL20_1 -> AimL20Page1()
					ConnectDeviceNav.AimL20_2 -> AimL20Page2()
					ConnectDeviceNav.GBVoiceXL_1 -> GBVoiceXLPage1()
					ConnectDeviceNav.GBVoiceXL_2 -> GBVoiceXLPage2()
					ConnectDeviceNav.GBVoiceXLRC_1 -> GBVoiceXLRCPage1()
					ConnectDeviceNav.GBVoiceXLRC_2 -> GBVoiceXLRCPage2()
					ConnectDeviceNav.GBWatch_1 -> GBWatchPage1()
					ConnectDeviceNav.GBWatch_2 -> GBWatchPage2()
					ConnectDeviceNav.GBWatch_3 -> GBWatchPage3()
				}
				// First and middle steps push the next route by its enum name onto the nested
				// stack, which composes a fresh ConnectDeviceBaseScreen. AimL20_2, GBVoiceXL_2,
				// GBVoiceXLRC_2 and GBWatch_3 fall to else.
				Button(
					onClick = {
						when (navRoute) {
							ConnectDeviceNav.AimL20_1 -> nestedNavController.navigate(ConnectDeviceNav.AimL20_2.name)
							ConnectDeviceNav.GBVoiceXL_1 -> nestedNavController.navigate(ConnectDeviceNav.GBVoiceXL_2.name)
							ConnectDeviceNav.GBVoiceXLRC_1 -> nestedNavController.navigate(ConnectDeviceNav.GBVoiceXLRC_2.name)
							ConnectDeviceNav.GBWatch_1 -> nestedNavController.navigate(ConnectDeviceNav.GBWatch_2.name)
							ConnectDeviceNav.GBWatch_2 -> nestedNavController.navigate(ConnectDeviceNav.GBWatch_3.name)
							// the last step of each device opens the add-device dialog
							else -> showAddDeviceDialog = true
						}
					},
				) {
					Text(stringResource(id = android.R.string.ok))
				}
			}
		},
	)

	// Everything below exists only while the flag is set, and the view model values are read each
	// time it recomposes.
	if (showAddDeviceDialog) {
		val isScanning = viewModel.isScanning.value
		val isBtAdapterEnabled = viewModel.isBtAdapterEnabled.value
		val targetDeviceAddress = viewModel.oddSpeakerDeviceAddress.value
		val connectingDevice = viewModel.connectingDevice.value
		// Registered devices are always dropped, and the Boolean paired with each device differs
		// by route. For L20, bonded devices are also removed and every remaining device gets true.
		// For VoiceXL, each device gets its real bonded flag, so an unbonded one becomes (device,
		// false). Every other route pairs each device with true.
		val scannedDevice = when (navRoute) {
			// For example, a map with one registered L20, one unregistered bonded L20, one
			// unregistered unbonded L20 and one VoiceXL yields only the third, as (it, true).
			ConnectDeviceNav.AimL20_1, ConnectDeviceNav.AimL20_2 -> viewModel.deviceStateMap
				.filterValues { !it.isRegistered }
				.filterValues { !it.isBonded }
				.mapNotNull { (device, _) -> (device as? L20Device)?.let { it to true } }

			ConnectDeviceNav.GBVoiceXL_1, ConnectDeviceNav.GBVoiceXL_2 -> viewModel.deviceStateMap
				.filterValues { !it.isRegistered }
				.mapNotNull { (device, deviceState) -> (device as? VoiceXLDevice)?.let { it to deviceState.isBonded } }

			ConnectDeviceNav.GBVoiceXLRC_1, ConnectDeviceNav.GBVoiceXLRC_2 -> viewModel.deviceStateMap
				.filterValues { !it.isRegistered }
				.mapNotNull { (device, _) -> (device as? VoiceXLRCDevice)?.let { it to true } }

			ConnectDeviceNav.GBWatch_1, ConnectDeviceNav.GBWatch_2, ConnectDeviceNav.GBWatch_3 -> viewModel.deviceStateMap
				.filterValues { !it.isRegistered }
				.mapNotNull { (device, _) -> (device as? GbWatchDevice)?.let { it to true } }
		}

		// The dialog calls onStartScan (the scan for this route) once Bluetooth is enabled.
		AddDeviceDialog(
			isScanning = isScanning,
			isBtAdapterEnabled = isBtAdapterEnabled,
			targetDeviceAddress = targetDeviceAddress,
			connectingDevice = connectingDevice,
			scannedDevice = scannedDevice,
			onRequestBluetoothEnable = {
				launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
			},
			onStartScan = StartScanAction(viewModel, navRoute),
			onStopScan = { viewModel.stopScan() },
			onBindL20Click = {
				multipleEventsCutter.processEvent {
					// This reuses the same launcher with its ignored result. Because it shares
					// multipleEventsCutter with onBind, opening settings and starting a connect
					// throttle each other.
					launcher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
				}
			},
			onBind = { device -> multipleEventsCutter.processEvent { device.connect() } },
			onUnbind = {
				unbindEventsCutter.processEvent {
					// Pops the parent controller, which leaves the whole device-connect screen and
					// tells the screen below that a device was registered.
					coroutineScope.launch { popBackWithResult(parentNavController) }
				}
			},
			onClearScannedDevice = SetConnectingDevice(viewModel),
			onClearConnectingDevice = { viewModel.connectingDevice.value = null },
			onDismissRequest = { showAddDeviceDialog = false },
		)
	}
}

/**
 * subtitle composite 객체
 *
 * @param titleId title이 될 String ID
 */
@Composable
fun ColumnScope.SubTitleSection(
	@StringRes titleId: Int,
) {
	// The title is resolved during composition, so titleId must be an existing string resource, or
	// the lookup throws Resources.NotFoundException.
	val title = stringResource(id = titleId)
	Text(
		title,
		modifier = Modifier.padding(16.dp),
		fontWeight = FontWeight.Black
	)
	// The divider and the 16dp spacer separate the bold title from whatever the caller places
	// below it in the column.
	HorizontalDivider()
	Spacer(modifier = Modifier.height(16.dp))
}

/**
 * 디바이스를 찾았을 때 Dialog
 *
 */
@Composable
fun AddDeviceDialog(
	isScanning: Boolean,
	isBtAdapterEnabled: Boolean,
	targetDeviceAddress: String?,
	connectingDevice: GBDevice?,
	scannedDevice: List<Pair<GBDevice, Boolean>>,
	onRequestBluetoothEnable: () -> Unit = {},
	onStartScan: () -> Unit = {},
	onStopScan: () -> Unit = {},
	onBindL20Click: () -> Unit = {},
	onBind: (GBDevice) -> Unit = {},
	onUnbind: () -> Unit = {},
	onClearScannedDevice: (GBDevice) -> Unit = {},
	onClearConnectingDevice: (GBDevice) -> Unit = {},
	onDismissRequest: () -> Unit = {},
) {
	// The context is needed only to hand to ConnectDeviceClickAction.
	val context = LocalContext.current

	// Connect and bond work started by the click action runs in this scope, so it is cancelled
	// when the dialog leaves composition.
	val coroutineScope = rememberCoroutineScope()
	// The phase is saveable, but the LaunchedEffect below resets it to BtCheck each time the
	// dialog enters composition, so a restored phase does not survive.
	val connectionPhaseState = rememberSaveable { mutableStateOf(ConnectionPhase.BtCheck) }
	// The delegate wraps the same state object passed to ConnectDeviceClickAction, so phase writes
	// made there recompose this when block.
	var connectionPhase by connectionPhaseState
	// Set while a connection attempt runs; a failure counts only then.
	val showingDialog = remember { mutableStateOf(false) }

	// The rotation goes from 0 to 360 degrees over 1000 ms with linear easing and restarts, so the
	// search image turns once per second. Only the Scan phase uses it.
	val infiniteTransition = rememberInfiniteTransition(label = "startDelay")
	val searchRotation by infiniteTransition.animateFloat(
		initialValue = 0f,
		targetValue = 360f,
		animationSpec = infiniteRepeatable(
			animation = tween(durationMillis = 1000, easing = LinearEasing),
			repeatMode = RepeatMode.Restart
		),
		label = "startDelay"
	)

	val connectEventsCutter = remember { MultipleEventsCutter.get() }
	// Once a card is tapped, every card stops taking clicks and the others fade to 0.6 alpha. Only
	// the ConnectFailed OK button sets this back to false.
	var isSelectAddrCardVisible by rememberSaveable { mutableStateOf(false) }
	var scanJob: Job? = null
	// These holders are remembered, so the click action can keep and replace its connect and bond
	// jobs across recompositions.
	val connectJob = remember { Ref.ObjectRef<Job?>() }
	val bondJob = remember { Ref.ObjectRef<Job?>() }

	// The true key runs this once per entry into composition.
	LaunchedEffect(true) {
		scanJob = coroutineContext.job
		connectionPhase = ConnectionPhase.BtCheck
	}
	// The Dialog below ignores back presses and outside taps itself, so dismissal is left to this
	// handler and the Cancel button.
	BackHandler { onDismissRequest() }
	// Scanning stops whenever the dialog leaves composition, whether through Cancel, back, or the
	// base screen going away.
	DisposableEffect(true) {
		onDispose { onStopScan() }
	}
	Dialog(
		onDismissRequest = onDismissRequest,
		properties = DialogProperties(
			dismissOnBackPress = false,
			dismissOnClickOutside = false,
			usePlatformDefaultWidth = true,
		)
	) {
		Card(shape = RoundedCornerShape(16.dp)) {
			Column(
				modifier = Modifier.padding(16.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				// Shows the view model's target address, or empty text when it is null.
				Text(
					text = targetDeviceAddress ?: ""
				)
				Spacer(modifier = Modifier.height(16.dp))
				// The phase picks the middle content, while the Cancel button below stays in every
				// phase.
				when (connectionPhase) {
					ConnectionPhase.BtCheck -> {
						// scanning starts only once Bluetooth is on
						LaunchedEffect(isBtAdapterEnabled) {
							// The effect is keyed on the flag, so it reruns when Bluetooth turns
							// on during BtCheck. When the flag goes from false to true, the phase
							// moves to Scan and onStartScan runs once. If Bluetooth is already on
							// at entry, the dialog goes straight to Scan.
							if (isBtAdapterEnabled) {
								connectionPhase = ConnectionPhase.Scan
								onStartScan()
							}
						}
						// The button fires the base screen's enable request, whose result is
						// ignored.
						OutlinedButton(onClick = onRequestBluetoothEnable) {
							Image(
								painter = painterResource(id = R.drawable.ic_search),
								contentDescription = null,
							)
						}
					}

					ConnectionPhase.Scan -> {
						Image(
							modifier = Modifier.rotate(searchRotation),
							painter = painterResource(id = R.drawable.img_search_device),
							contentDescription = null,
						)
						Spacer(modifier = Modifier.height(16.dp))
						LazyColumn {
							items(scannedDevice) { pair ->
								val containerColor = if (connectingDevice == pair.first) {
									// The card of the device currently connecting is highlighted.
									// Matching uses ==, so it depends on GBDevice equality.
									MaterialTheme.colorScheme.primary
								} else {
									Color.DarkGray
								}
								// While a selection is in progress, cards other than the
								// connecting device are dimmed to 0.6 alpha.
								Card(
									modifier = Modifier.alpha(
										if (isSelectAddrCardVisible && pair.first != connectingDevice) 0.6f else 1f
									),
									shape = RoundedCornerShape(8.dp),
									colors = CardDefaults.cardColors(
										containerColor = containerColor,
										contentColor = Color.White,
									),
								) {
									// The click action is given the device already connecting if
									// there is one, otherwise this card's device. After a first
									// tap sets connectingDevice, any card then passes that same
									// device.
									Row(
										modifier = Modifier
											.fillMaxWidth()
											.clickable(
												enabled = !isSelectAddrCardVisible,
												// connectEventsCutter drops rapid repeat taps. The visible
												// flag then blocks any later tap on another card.
												// Devices not bonded yet go through system pairing
												// first; the others connect, and once ready they
												// are registered.
												onClick = ConnectDeviceClickAction(
													context, showingDialog, connectionPhaseState, connectEventsCutter,
													connectingDevice ?: pair.first, targetDeviceAddress, pair,
													onBefore = {
														isSelectAddrCardVisible = true
														scanJob?.cancel()
													},
													onDone = onUnbind,
													onDeviceChanged = { device -> device?.let(onClearScannedDevice) },
													onBonded = { device -> device?.let(onBind) },
													connectJob = connectJob,
													bondJob = bondJob,
													scope = coroutineScope,
												),
											)
											.padding(16.dp),
										verticalAlignment = Alignment.CenterVertically,
									) {
										// Each row is labelled with the device's friendly name
										// followed by its address.
										Text(text = "${pair.first.info.friendlyName} ${pair.first.info.address}")
									}
								}
								Spacer(modifier = Modifier.height(8.dp))
							}
						}
					}

					// In the base screen, onUnbind pops the root controller with a result, so this
					// OK button ends the whole connect flow.
					ConnectionPhase.Connected -> {
						OutlinedButton(onClick = onUnbind) {
							Text(stringResource(id = android.R.string.ok))
						}
					}

					// This OK button calls onBindL20Click, which opens the system Bluetooth
					// settings, throttled by the base screen's cutter.
					ConnectionPhase.BondSystem -> {
						OutlinedButton(onClick = onBindL20Click) {
							Text(stringResource(id = android.R.string.ok))
						}
					}

					// This OK button clears the connecting device (the base screen sets it to
					// null), re-enables the cards and returns to Scan. It does not call
					// onStartScan again.
					ConnectionPhase.ConnectFailed -> {
						OutlinedButton(
							onClick = {
								connectingDevice?.let(onClearConnectingDevice)
								isSelectAddrCardVisible = false
								connectionPhase = ConnectionPhase.Scan
							},
						) {
							Text(stringResource(id = android.R.string.ok))
						}
					}
				}
				Spacer(modifier = Modifier.height(16.dp))
				// Cancel only calls onDismissRequest. Once the base screen hides the dialog, the
				// DisposableEffect stops the scan.
				OutlinedButton(onClick = onDismissRequest) {
					Text(stringResource(id = android.R.string.cancel))
				}
			}
		}
	}
}
