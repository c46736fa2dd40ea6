/*
 * Builds the app's home tab in Compose: a stateful entry point wires the root view model and
 * navigation to a stateless layout, which draws the round summary, the start or ongoing-round
 * card, the device and shortcut entries, and a web banner pinned to the bottom. MainHomeScreen
 * holds the local state (best record, permission state, dialog flag), starts record loading and
 * listens for results coming back through the root nav controller. Every click leaves MainHomeUI
 * as a plain lambda, so the layout never navigates by itself. SummaryView, ProfileImageView,
 * OnGoingRoundView and ShortcutButton are pure views fed only by parameters.
 */
package com.calvoto.fyardage.ui.screen.main.home

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.BluetoothPermissionCheck
import com.calvoto.fyardage.ui.component.OrangeTonalButton
import com.calvoto.fyardage.ui.component.RoundForceFinishDialog
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import app.config.callbacks.ClearTelraDexSeqHandler
import app.flows.lambda.NavFinishAction
import app.home.lambdas.ClickEventAction
import app.home.lambdas.NavigateToDeviceManager
import app.home.lambdas.OpenBestRoundAction
import app.home.lambdas.OpenLatestRoundAction
import app.ui.lambda2.CardContent
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.main.LocalMainNavController
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.calvoto.fyardage.ui.theme.orangeDeepColor
import com.calvoto.fyardage.ui.theme.orangeTrueDeepColor
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.rememberWebViewState
import timber.log.Timber
import java.util.Locale

/**
 * Renders the layout with only MainHomeUI's default arguments: loading spinners, no profile, no
 * ongoing round, a "US" country code and a banner URL built from the preview's locale.
 */
@MultipleScreenSizePreview
@Composable
fun MainHomePreview() {
    GolfGPSTheme {
        MainHomeUI()
    }
}

/**
 * Stateful wrapper: reads shared state from the root view model, keeps local UI state in
 * remembered holders, and turns each callback of MainHomeUI into navigation or a dialog change.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MainHomeScreen() {
    val rootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    // Requires a main nav controller provided by an enclosing composition; the non-null assertion
    // throws here if this screen is composed outside it.
    val mainNavController = LocalMainNavController.current!!

    // One cutter instance is remembered for the whole screen, and every guarded click below goes
    // through its processEvent, so all those handlers share it.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    // Both record holders are seeded once from the view model's values at first composition; after
    // that only the LaunchedEffect below changes them.
    val bestRecord: MutableState<Record?> =
        remember { mutableStateOf(rootViewModel.allRecordsStats.value?.bestRecord) }
    val recentRecord: MutableState<Record?> =
        remember { mutableStateOf(rootViewModel.allRecords.firstOrNull()) }
    val permissionState: MutableState<MultiplePermissionsState?> =
        remember { mutableStateOf(null) }
    val isPermissionGranted = remember { mutableStateOf(false) }
    val isRoundForceFinishOpen = remember { mutableStateOf(false) }

    // Keyed on the stats value, so the effect restarts whenever the view model publishes new
    // stats; a null value leaves the previously shown records unchanged.
    LaunchedEffect(rootViewModel.allRecordsStats.value) {
        rootViewModel.allRecordsStats.value?.let { multiRecordStats ->
            bestRecord.value = multiRecordStats.bestRecord
            recentRecord.value = multiRecordStats.recentRecord
        }
    }
    // Opens the device screen once a pending permission request has been granted
    LaunchedEffect(isPermissionGranted.value) {
        // permissionState is only set by the denied callback, so this navigates only when a grant
        // follows an earlier denial, e.g. the user tapped the device row and accepted the prompt;
        // a grant already present at first composition never triggers navigation. Clearing the
        // state first keeps a later recomposition from navigating a second time.
        if (isPermissionGranted.value && permissionState.value != null) {
            permissionState.value = null
            NavigateToDeviceManager(navController)()
        }
    }
    // The first lambda handles a granted permission and the second a missing one; the second
    // stores the permissions state so the device row can launch the system request with it.
    BluetoothPermissionCheck(
        { isPermissionGranted.value = true },
        { multiplePermissionsState ->
            isPermissionGranted.value = false
            permissionState.value = multiplePermissionsState
        }
    )
    // Everything passed here is read during composition, so a change to any of these view model
    // states recomposes the layout with fresh values.
    MainHomeUI(
        isBannerCacheExpired = rootViewModel.isBannerCacheExpired.value,
        currentCountryCode = rootViewModel.currentCountryCode,
        isBluetoothPermissionGranted = isPermissionGranted.value,
        bluetoothPermissionState = permissionState.value,
        userInfo = rootViewModel.userInfo.value,
        isRecordLoading = rootViewModel.isRecordLoading,
        allRecordsStats = rootViewModel.allRecordsStats,
        bestRecord = bestRecord.value,
        onRoundInfo = rootViewModel.onRoundInfo.value,
        onRoundScoreCacheList = rootViewModel.onRoundScoreCacheList,
        onClickTopIcon = {
            multipleEventsCutter.processEvent {
                mainNavController.navigate(MainTabNav.Config.route)
            }
        },
        onClickStartRound = {
            multipleEventsCutter.processEvent {
                // An ongoing round blocks starting a new one: instead of navigating, the
                // force-finish dialog is opened, and its confirm action performs the same
                // course-selection navigation.
                if (rootViewModel.onRoundInfo.value != null) {
                    isRoundForceFinishOpen.value = true
                } else {
                    navController.navigate(RootNav.CourseSelectionList.route)
                }
            }
        },
        // the round diary list
        onClickLeftShortcut = ClickEventAction(multipleEventsCutter, navController, 0),
        onClickRightShortcut = {
            multipleEventsCutter.processEvent {
                mainNavController.navigate(MainTabNav.Stats.route)
            }
        },
        onClickDevice = ClickEventAction(multipleEventsCutter, navController, 3),
        onClickRecentRecord = {
            multipleEventsCutter.processEvent {
                // The tap does nothing until stats with a recent record exist, so it is inert
                // while records are still loading.
                if (rootViewModel.allRecordsStats.value?.recentRecord != null) {
                    OpenLatestRoundAction(navController, rootViewModel)()
                }
            }
        },
        onClickBestRecord = {
            multipleEventsCutter.processEvent {
                // The action is given the remembered holder itself rather than its value, so it
                // reads whatever best record is current at the moment it runs.
                OpenBestRoundAction(bestRecord, navController)()
            }
        },
        onClickContinueRound = {
            if (rootViewModel.onRoundInfo.value != null) {
                // "{route}" is a placeholder in the Game route pattern; replacing it with the
                // Start route opens the game graph at its start screen. This handler is not
                // wrapped in the events cutter.
                navController.navigate(RootNav.Game.route.replace("{route}", GameNav.Start.route))
            }
        },
        onClickFinishRound = NavFinishAction(navController, isRoundForceFinishOpen, 1)
    )
    // Confirm closes the dialog and then opens course selection; dismiss only closes it and leaves
    // the ongoing round as it is.
    if (isRoundForceFinishOpen.value) {
        RoundForceFinishDialog(
            {
                isRoundForceFinishOpen.value = false
                navController.navigate(RootNav.CourseSelectionList.route)
            },
            { isRoundForceFinishOpen.value = false }
        )
    }
    // Keyed on the view model instance, so records load once when this screen enters composition
    // and again only if a different root view model is supplied.
    LaunchedEffect(rootViewModel) {
        rootViewModel.initRecords()
    }
    // A club chosen in the course selection list comes back under "TelraDexSeq": the value is
    // cleared and the club's round waiting screen opens
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the nav controller, so one listener is registered per controller for as long as the
    // screen stays composed.
    LaunchedEffect(navController) {
        CardContent(navController, lifecycleOwner, rootViewModel) { telraDexSeq, _ ->
            ClearTelraDexSeqHandler(navController)(telraDexSeq)
            // Both placeholders of the Game route are filled, e.g. a value of 17 yields the
            // InitWaiting route with "{telraDexSeq}" replaced by "17"; a null value skips
            // navigation after the clear.
            telraDexSeq?.let { navController.navigate(RootNav.Game.route.replace("{route}", GameNav.InitWaiting.route).replace("{telraDexSeq}", "$it")) }
        }
    }
}

/**
 * Stateless layout: a vertically scrolling column anchored to the top, with the banner WebView
 * overlaid at the bottom of the same Box. Every default value lets it render without a view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MainHomeUI(
    isBannerCacheExpired: Boolean = true,
    currentCountryCode: String = "US",
    isBluetoothPermissionGranted: Boolean = false,
    bluetoothPermissionState: MultiplePermissionsState? = null,
    userInfo: UserInfo? = null,
    isRecordLoading: MutableState<Boolean> = mutableStateOf(true),
    allRecordsStats: MutableState<MultiRecordStats?> = mutableStateOf(null),
    bestRecord: Record? = null,
    onRoundInfo: RoundInfo? = null,
    onRoundScoreCacheList: List<RoundScoreInfo> = emptyList(),
    onClickTopIcon: () -> Unit = {},
    onClickStartRound: () -> Unit = {},
    onClickLeftShortcut: () -> Unit = {},
    onClickRightShortcut: () -> Unit = {},
    onClickDevice: () -> Unit = {},
    onClickRecentRecord: () -> Unit = {},
    onClickBestRecord: () -> Unit = {},
    onClickContinueRound: () -> Unit = {},
    onClickFinishRound: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // The path is built from the UI language in upper case and a large-layout flag, e.g. language
    // "en" on a layout wider than COMPACT gives bannerWebServer +
    // "/api/common/imageBanner/EN/MAIN/Y", and on a COMPACT one ".../EN/MAIN/N".
    val bannerUrl = String.format(
        App.bannerWebServer + "/api/common/imageBanner/%s/MAIN/%s",
        androidx.compose.ui.text.intl.Locale.current.language.uppercase(Locale.ROOT),
        if (LocalLayoutType.current > LayoutType.COMPACT) "Y" else "N"
    )
    // The WebView state is remembered against this URL; a change of language or layout type
    // produces a new URL and so a new state that loads it.
    val webViewState = rememberWebViewState(bannerUrl, emptyMap())
    // Starts at 0.dp and is updated by the banner's onSizeChanged, so the scroll column grows its
    // bottom spacer only once the banner has been measured.
    var bannerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val context = LocalContext.current
    val brush = Brush.horizontalGradient(listOf(orangeDeepColor, orangeTrueDeepColor))
    // Looked up on first read only; a device without a Bluetooth manager, adapter or LE scanner
    // yields null, which hides the device row.
    val bluetoothLeScanner by lazy {
        context.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner
    }

    // The column and the banner share this Box, so the banner sits on top of the scrolled content;
    // the spacer at the end of the column keeps the last entries scrollable above it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(scrollState)
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(R.drawable.img_home_top_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(
                        modifier = Modifier.padding(start = 22.dp, top = 22.dp, end = 22.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_home_logo),
                            contentDescription = null,
                            modifier = Modifier
                                .width(100.dp)
                                .padding(horizontal = 0.dp, vertical = 12.dp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        IconButton(onClick = { onClickTopIcon() }) {
                            Icon(Icons.Filled.Settings, contentDescription = null)
                        }
                    }
                    Spacer(modifier = Modifier.height(22.dp))
                    // Content width is kept between 270.dp and 400.dp, the same bounds as the
                    // banner, so cards and banner line up on wide screens.
                    Column(
                        modifier = Modifier
                            .widthIn(270.dp, 400.dp)
                            .padding(horizontal = 0.dp, vertical = 12.dp)
                    ) {
                        // The summary card and the avatar are stacked in one TopCenter box;
                        // SummaryView's 45.dp top padding lets the 86.dp avatar (70.dp image plus
                        // 8.dp padding on each side) overlap the card's top edge.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            // The best-score cell uses the bestRecord argument, while the
                            // recent-score cell reads recentRecord from the stats.
                            SummaryView(
                                isRecordLoading.value,
                                allRecordsStats.value,
                                bestRecord,
                                onClickRecentRecord,
                                onClickBestRecord
                            )
                            ProfileImageView(userInfo?.profileFullUrl)
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // With an ongoing round the round card replaces the start-round button, so
                        // exactly one of the two is shown.
                        onRoundInfo?.let {
                            OnGoingRoundView(it, onRoundScoreCacheList, onClickContinueRound, onClickFinishRound)
                        } ?: run {
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .fillMaxWidth()
                                    .height(80.dp)
                                    .background(brush)
                                    .clickable { onClickStartRound() }
                                    .padding(horizontal = 24.dp, vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_home_start_round),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(40.dp)
                                        .height(40.dp)
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                Text(
                                    text = stringResource(R.string.main_home_start_round),
                                    style = MaterialTheme.typography.titleLarge.copy(
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_arrow_next),
                                    contentDescription = null,
                                    modifier = Modifier.width(18.dp)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        // The device entry is only offered when a Bluetooth LE scanner is available
                        if (bluetoothLeScanner != null) {
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .fillMaxWidth()
                                    .height(80.dp)
                                    .background(MaterialTheme.colorScheme.background)
                                    .clickable {
                                        // Without the permission, a tap launches the stored system
                                        // request instead; if no state has been stored yet the
                                        // safe call makes the tap do nothing. A later grant is
                                        // handled by MainHomeScreen's effect, which navigates on
                                        // its own.
                                        if (isBluetoothPermissionGranted) {
                                            onClickDevice()
                                        } else {
                                            bluetoothPermissionState?.launchMultiplePermissionRequest()
                                        }
                                    }
                                    .padding(horizontal = 24.dp, vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_home_device),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(40.dp)
                                        .height(40.dp)
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                Text(
                                    text = stringResource(R.string.main_home_devices),
                                    style = MaterialTheme.typography.titleLarge.copy(
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(R.drawable.ic_arrow_next),
                                    contentDescription = null,
                                    modifier = Modifier.width(18.dp)
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        // Both shortcuts are RowScope extensions that take weight(1f), so they
                        // split the row width equally around the 16.dp spacer.
                        Row {
                            ShortcutButton(
                                R.drawable.ic_home_records,
                                stringResource(R.string.main_home_records),
                                onClick = { onClickLeftShortcut() }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            ShortcutButton(
                                R.drawable.ic_home_statistics,
                                stringResource(R.string.main_home_statistics),
                                onClick = { onClickRightShortcut() }
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
            // Reserves exactly the measured banner height at the end of the scroll content, e.g. a
            // 400.dp wide banner at aspect ratio 4.3 is about 93.dp tall.
            Spacer(modifier = Modifier.height(bannerHeight))
        }
        // Created anew on each recomposition and passed to the WebView as its client.
        val webViewClient = object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                Timber.d("shouldOverrideUrlLoading $url !!!!!!!")
                // Web links are handed to another app with ACTION_VIEW, and returning true stops
                // the banner WebView from loading them itself; any other scheme or a null URL
                // returns false and stays inside the WebView.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view!!.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("onPageFinished !!!!!!!")
                // Once the page loads, a javascript: URL clears the body's background so the
                // banner blends into the screen; it needs the JavaScript setting enabled in
                // onCreated.
                view.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"transparent\");")
            }
        }
        // Alpha stays at 0.001f until loading reaches Finished, so the banner is practically
        // invisible while loading yet still laid out and measured. The width bounds and 4.3 aspect
        // ratio fix its height from its width, and back presses are left to the app.
        AccompanistWebView(
            state = webViewState,
            modifier = Modifier
                .alpha(if (webViewState.loadingState == LoadingState.Finished) 1f else 0.001f)
                .widthIn(270.dp, 400.dp)
                .aspectRatio(4.3f)
                .align(Alignment.BottomCenter)
                .onSizeChanged { bannerHeight = with(density) { it.height.toDp() } },
            captureBackPresses = false,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.settings.cacheMode =
                    if (isBannerCacheExpired) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
            },
            client = webViewClient
        )
    }
}

/**
 * Card for a round in progress: club name, current hole, running score with its difference from
 * par, and Finish and Continue buttons.
 */
@Composable
fun OnGoingRoundView(
    onRoundInfo: RoundInfo,
    onRoundScoreInfoList: List<RoundScoreInfo>,
    onClickContinue: () -> Unit = {},
    onClickFinish: () -> Unit = {},
) {
    // The score sums every entry in the list, edited or not.
    val totalScore = onRoundScoreInfoList.sumOf { it.score }
    // Par only counts entries whose isEdited() is true, so holes not yet edited add nothing to the
    // par total.
    val totalPar = onRoundScoreInfoList.filter { it.isEdited() }.sumOf { it.par }
    // Example: two edited holes with scores 5 and 4 on par 4 each give 9 - 8 = 1.
    val overPar = totalScore - totalPar

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = onRoundInfo.preferredClubName,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is zero-based and null counts as 0, so a null index shows "Hole 1" and an
            // index of 4 shows "Hole 5".
            Text(
                text = "Hole ${(onRoundInfo.currentHoleIndex ?: 0) + 1}",
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(modifier = Modifier.width(16.dp))
            VerticalDivider(modifier = Modifier.height(20.dp), color = Color.White)
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = totalScore.toString(),
                style = MaterialTheme.typography.headlineMedium.copy(color = MaterialTheme.colorScheme.primary)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only a positive difference gets an explicit plus sign: 1 shows "(+1)", 0 shows
            // "(0)", and -2 shows "(-2)" from the number's own sign.
            Text(
                text = "(${if (overPar > 0) "+$overPar" else overPar})",
                style = MaterialTheme.typography.headlineMedium
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row {
            FilledTonalButton(
                onClick = onClickFinish,
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = Color.Gray,
                    contentColor = Color.White
                )
            ) {
                Text(text = "Finish")
            }
            Spacer(modifier = Modifier.width(8.dp))
            OrangeTonalButton(onClick = onClickContinue) {
                Text(text = "Continue")
            }
        }
    }
}

/**
 * Circular avatar: a 70.dp cropped image in an 8.dp padded circle; the placeholder drawable is
 * shown while loading and again if loading fails.
 */
@Composable
fun ProfileImageView(profileUrl: String?) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.background)
            .padding(8.dp)
    ) {
        AsyncImage(
            model = profileUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .width(70.dp)
                .height(70.dp),
            placeholder = painterResource(R.drawable.img_profile_placeholder),
            error = painterResource(R.drawable.img_profile_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Declared on RowScope so it can use weight(1f); it can only be placed directly inside a Row,
 * where each button takes an equal share of the width.
 */
@Composable
fun RowScope.ShortcutButton(iconResId: Int, label: String, onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .weight(1f)
            .height(80.dp)
            .background(MaterialTheme.colorScheme.background)
            .clickable { onClick() }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .width(36.dp)
                .height(36.dp)
        )
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Two tappable halves showing the recent and the best total strokes, each with a spinner while
 * loading and "--" when its record is missing.
 */
@Composable
fun SummaryView(
    isLoading: Boolean = true,
    multiRecordStats: MultiRecordStats? = null,
    bestRecord: Record? = null,
    onClickRecentRecord: () -> Unit = {},
    onClickBestRecord: () -> Unit = {},
) {
    // The 45.dp top padding sits outside the clip and background, so it shows as empty space where
    // the avatar overlaps the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 45.dp, end = 0.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The 49.dp top padding moves the text below the avatar, which reaches 86.dp from the top
        // against 45 + 49 = 94.dp here. IntrinsicSize.Min gives the row the height of its taller
        // half, so the divider between them spans the full height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(start = 0.dp, top = 49.dp, end = 0.dp, bottom = 24.dp)
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClickRecentRecord() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(R.drawable.ic_home_recent_score),
                    contentDescription = null,
                    modifier = Modifier.width(25.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.main_home_recent_score),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 11.sp
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The spinner replaces the number for as long as isLoading is true,
                        // whether or not stats already exist.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp)
                                    .size(30.dp),
                                color = Color.White,
                                strokeWidth = 3.dp
                            )
                        } else {
                            // The elvis falls back to a String and the result is turned into text,
                            // so a missing stats object or recent record shows "--".
                            Text(
                                text = (multiRecordStats?.recentRecord?.totalStroke ?: "--").toString(),
                                fontSize = 30.sp
                            )
                        }
                        // The arrow and its flexible spacer appear on COMPACT and any larger
                        // layout type; a layout type below COMPACT shows only the number.
                        if (LocalLayoutType.current >= LayoutType.COMPACT) {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(R.drawable.ic_arrow_next),
                                contentDescription = null,
                                modifier = Modifier.width(18.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
            VerticalDivider()
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClickBestRecord() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(R.drawable.ic_home_best_score),
                    contentDescription = null,
                    modifier = Modifier.width(25.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.main_home_best_score),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 11.sp
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp)
                                    .size(30.dp),
                                color = Color.White,
                                strokeWidth = 3.dp
                            )
                        } else {
                            // Reads the bestRecord argument rather than the stats, so this value
                            // follows MainHomeScreen's remembered holder.
                            Text(
                                text = (bestRecord?.totalStroke ?: "--").toString(),
                                fontSize = 30.sp
                            )
                        }
                        if (LocalLayoutType.current >= LayoutType.COMPACT) {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(R.drawable.ic_arrow_next),
                                contentDescription = null,
                                modifier = Modifier.width(18.dp)
                            )
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
        }
    }
}
