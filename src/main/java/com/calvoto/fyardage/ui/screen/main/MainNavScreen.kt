// RippleTheme is deprecated as an error in Material 1.7; the bottom bar still provides its own.
@file:Suppress("DEPRECATION_ERROR")

package com.calvoto.fyardage.ui.screen.main

import android.graphics.Color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.RoundForceFinishDialog
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.viewmodel.MainViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

import app.flows.lambda.AgreeDialogContent
import androidx.compose.runtime.MutableState
import android.content.Context
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import app.flows.lambda.AdBannerContent
import app.flows.lambda.AdLaunchAction
import app.flows.lambda.PermitFlowCollector
import androidx.compose.runtime.LaunchedEffect
import app.flows.lambda.BooleanPairIgnore
import app.flows.lambda.BottomNavigationBarContent
import app.flows.lambda.MainNavScreenContent
import app.flows.lambda.NavFinishAction
import app.flows.lambda.NullProvider
import app.flows.lambda.StateCallbackAction
import app.flows.lambda.UnitProvider

import org.koin.androidx.compose.koinViewModel

/**
 * Read through .current; outside any provider the value comes from the default factory.
 * compositionLocalOf tracks reads, so a new value recomposes only the composables that read it.
 */
val LocalMainViewModel: ProvidableCompositionLocal<MainViewModel?> =
    compositionLocalOf(
        defaultFactory = NullProvider.SecondInstance
    )

/**
 * MainNavScreenUI reads this with !!, so it must run inside a provider that supplies a controller,
 * as MainNavScreen does.
 */
val LocalMainNavController: ProvidableCompositionLocal<NavHostController?> =
    compositionLocalOf(
        defaultFactory = NullProvider.FirstInstance
    )

@Composable
fun MainNavScreen(tabRoute: String) {
    val rootViewModel: RootViewModel = LocalRootViewModel.current
    // Koin supplies the view model from the current ViewModelStoreOwner, so the same instance
    // survives recomposition and configuration change; rememberNavController likewise keeps one
    // controller across recompositions.
    val viewModel = koinViewModel<MainViewModel>()
    val context = LocalContext.current
    val navController = rememberNavController()

    // The state holder itself is passed on, not its value, so reading it happens inside
    // MainNavContent and only that scope recomposes when it changes.
    val showAgreeDialog = viewModel.isAgreeDialogShowed

    CompositionLocalProvider(
        LocalMainViewModel provides viewModel,
        LocalMainNavController provides navController,
    ) {
        // Both locals are provided before any tab content is composed, so everything below can
        // reach this view model and nested nav controller without passing them down.
        MainNavContent(tabRoute, rootViewModel, showAgreeDialog, context, viewModel)
    }
}

/**
 * The main screen with its tabs; until the user has answered the agree dialog once, the dialog
 * shows over it and sends the answers to the server.
 */
@Composable
private fun MainNavContent(
    tabRoute: String,
    rootViewModel: RootViewModel,
    showAgreeDialog: MutableState<Boolean?>,
    context: Context,
    viewModel: MainViewModel,
) {
    MainNavScreenUI(tabRoute)
    // The Unit key starts this collector once when the content enters composition and keeps it
    // through recompositions; it is cancelled when the content leaves.
    LaunchedEffect(Unit) { PermitFlowCollector(viewModel, rootViewModel).run() }
    // Only an explicit false shows the dialog; both true and null keep it hidden, so nothing
    // appears before the view model has set a value.
    if (showAgreeDialog.value == false) {
        // The dialog opens with both choices off; on confirm they go to changePermit with the user
        // id, or an empty string when no user info is loaded yet.
        AgreeDialog(arkAllowed = false, adAllowance = false) { pushPermit, marketingPermit ->
            viewModel.changePermit(pushPermit, marketingPermit, rootViewModel.userInfo.value?.usrId ?: "")
        }
    }
}

@Composable
fun MainNavScreenUI(
    tabRoute: String = MainTabNav.Home.route,
    hideAdCard: Boolean = false,
    hideBottomNavigation: Boolean = false,
    bannerOnclickEvent: () -> Unit = {},
) {
    val rootNavController: NavHostController = LocalRootNavController.current
    val navController = LocalMainNavController.current!!
    val context = LocalContext.current
    // Null until the first preference value arrives; the ad is held back until then so that an
    // already closed ad is not drawn on the early frames.
    val userPreferences by context.userPreferences.data.collectAsState(initial = null)
    // Setting this flag opens the force-finish dialog below; the dialog's actions clear it.
    var isCloseDialogShowed = remember {
        mutableStateOf(false)
    }

    // The Scaffold hands innerPadding to the tab content, so the content is laid out clear of the
    // bottom bar. MainNavScreenContent returns a function, which is called at once with that
    // padding.
    Scaffold(
        bottomBar = {
            MainBottomNavigation(navController, hideBottomNavigation)
        },
    ) { innerPadding ->
        MainNavScreenContent(tabRoute, 0)(innerPadding)
    }

    // This scope belongs to this composable, so coroutines started by the banner or its launch
    // action are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val adInfo = GBDataRepository.adInfo

    if (adInfo != null) {
        // For example, if the stored lastClosedAdSeq is 7, an ad with adSeq 7 stays hidden and one
        // with adSeq 8 is drawn.
        val userLastClosedSeq = userPreferences?.lastClosedAdSeq
        if (userPreferences == null || userLastClosedSeq == adInfo.adSeq || hideAdCard) {
            // PASS, 하이드일 경우 또는 오른 광고를 봤었을 경우
        } else {
            // Without an image URL no banner is drawn. A non-blank bgColor must be a string that
            // Color.parseColor accepts, such as "#RRGGBB"; a null or blank one falls back to
            // white.
            adInfo.imageUrl?.let { url ->
                val containerColor = adInfo.bgColor?.let { bg ->
                    if (bg.isNotBlank()) ComposeColor(Color.parseColor(adInfo.bgColor)) else ComposeColor.White
                } ?: ComposeColor.White

                // The Surface fills the space its parent gives it and paints the theme surface
                // colour behind the banner's own container colour.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = MaterialTheme.colorScheme.surface),
                ) {
                    AdBannerContent(
                        containerColor,
                        url,
                        adInfo,
                        context,
                        AdLaunchAction(coroutineScope, bannerOnclickEvent, context, adInfo),
                        coroutineScope
                    )
                }
            }
        }
    }

    // The dialog stays while the flag is true. Dismissing it clears the flag here, and the confirm
    // action gets the same state holder together with the root controller.
    if (isCloseDialogShowed.value) {
        RoundForceFinishDialog(
            onConfirm = NavFinishAction(rootNavController, isCloseDialogShowed, 0),
            onDismiss = { isCloseDialogShowed.value = false }
        )
    }
}

@Composable
fun AgreeDialog(
    arkAllowed: Boolean,
    adAllowance: Boolean,
    onConfirm: (Boolean, Boolean) -> Unit = BooleanPairIgnore.DEFAULT,
) {
    // rememberSaveable keeps the toggles across configuration change and process recreation.
    // arkAllowed and adAllowance are read only when the state is first created; later changes to
    // them are ignored.
    val arkAgreeState = rememberSaveable {
        mutableStateOf(arkAllowed)
    }
    val adAgreeState = rememberSaveable {
        mutableStateOf(adAllowance)
    }
    CustomAlertDialog(
        titleRes = R.string.agree_dialog_title,
        onConfirmRequest = remember(onConfirm, arkAgreeState, adAgreeState) {
            StateCallbackAction(
                onConfirm,
                arkAgreeState,
                adAgreeState,
                0
            )
        },
    ) {
        // The content gets both state holders, so the toggles it draws read and write the same
        // values the confirm action sends.
        AgreeDialogContent(adAgreeState, arkAgreeState)
    }
}

@Composable
fun MainBottomNavigation(
    navController: NavHostController,
    hideBottomNavigation: Boolean = false,
    selectedTabCallback: () -> Unit = UnitProvider
) {
    // The ripple override reaches only composables inside this block, so just the bar's items lose
    // the ripple. The five tabs appear in the listed order, and the builder's result is called at
    // once.
    CompositionLocalProvider(value = LocalRippleTheme provides NoRippleTheme) {
        BottomNavigationBarContent(
            navController,
            listOf(
                MainTabNav.Home,
                MainTabNav.Rounds,
                MainTabNav.Courses,
                MainTabNav.Stats,
                MainTabNav.Config
            ),
            hideBottomNavigation,
            selectedTabCallback
        )()
    }
}
