package com.calvoto.fyardage.ui.screen.main.device

import android.annotation.SuppressLint
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.BluetoothPermissionCheck
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel.DeviceData
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.google.accompanist.web.rememberWebViewState
import app.back.NavActionLambda
import app.device.ui.DeleteDeviceAction
import app.device.ui.DeviceManagerBody
import app.device.ui.DeviceSelectAction
import app.device.ui.NavToDeviceConfigAction
import app.device.ui.NavToDeviceTypeAction
import app.device.ui.ResultObserverEffect
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun DeviceManagerScreen() {
    val rootViewModel: RootViewModel = consumeViewModel()
    val navController: NavHostController = consumeNavController()
    val viewModel: DeviceManagerViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on a constant, so the result observer starts once when this screen enters composition
    // and is cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(true) {
        app.device.ui.ResultObserverEffect(
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModel
        )
    }
    val showDeleteDialog = remember {
        mutableStateOf(false)
    }
    val selectedData = remember {
        mutableStateOf<DeviceData?>(null)
    }
    // Device management starts only through the first callback, which the permission check
    // invokes; the second callback does nothing.
    BluetoothPermissionCheck(
        { viewModel.startDeviceManage() },
        {}
    )
    DeviceManagerUI(
        bondedDevices = viewModel.viewDevices,
        title = viewModel.speakerOnlyDeviceAddr.value,
        onSelect = remember(selectedData, showDeleteDialog) {
            DeviceSelectAction(
                selectedData = selectedData,
                showDeleteDialog = showDeleteDialog
            )
        },
        onAction = NavToDeviceTypeAction(navController),
        onChange = NavToDeviceConfigAction(navController),
        onRetry = NavActionLambda(navController)
    )
    // The dialog needs both the flag and a selected device; with the flag set but no selection,
    // nothing is shown and the flag stays set.
    if (showDeleteDialog.value) {
        selectedData.value?.let {
            DeviceDeleteDialog(
                device = it,
                onSelect = DeleteDeviceAction(viewModel, showDeleteDialog),
                onDismiss = remember(showDeleteDialog) {
                    { showDeleteDialog.value = false }
                }
            )
        }
    }
}

@SuppressLint("BatteryLife", "SetJavaScriptEnabled")
@Composable
fun DeviceManagerUI(
    bondedDevices: List<DeviceData>,
    title: String?,
    onSelect: (DeviceData) -> Unit = {},
    onAction: () -> Unit = {},
    onChange: (DeviceData) -> Unit = {},
    onRetry: () -> Unit = {}
) {
    val context = LocalContext.current
    Timber.d(
        "banner ${App.bannerWebServer}/api/common/imageBanner/%s/SUB/%s".format(
            Locale.current.language.uppercase(),
            if (LocalLayoutType.current > LayoutType.COMPACT) "N" else "N"
        )
    )
    // The URL carries the upper-cased UI language and a layout segment, e.g. language "en" gives
    // ".../imageBanner/EN/SUB/N". It is only built on composition, so the state keeps its first
    // URL.
    val webViewState = rememberWebViewState(
        "${App.bannerWebServer}/api/common/imageBanner/%s/SUB/%s".format(
            Locale.current.language.uppercase(),
            if (LocalLayoutType.current > LayoutType.COMPACT) "N" else "N"
        ),
        emptyMap()
    )
    // Starts at zero height; the body receives this state and the density to size the banner area.
    val webViewHeight = remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val isExpanded = remember {
        mutableStateOf(false)
    }
    // The scaffold's back navigation goes through onRetry.
    ScaffoldDefaultUI(
        true,
        {},
        onBack = onRetry
    ) {
        DeviceManagerBody(
            it,
            scrollState,
            webViewState,
            density,
            webViewHeight,
            bondedDevices,
            isExpanded,
            onAction,
            coroutineScope,
            onSelect,
            onChange,
            title,
            context
        )
    }
}

@Composable
fun DeviceDeleteDialog(
    device: DeviceData,
    onSelect: (DeviceData) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    CustomAlertDialog(
        titleId = 2131820785,
        onConfirm = { onSelect(device) },
        onDismiss = onDismiss
    ) {}
}
