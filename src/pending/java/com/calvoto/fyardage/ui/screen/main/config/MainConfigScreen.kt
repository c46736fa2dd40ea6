package com.calvoto.fyardage.ui.screen.main.config

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.component.CustomDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.MainConfigViewModel
import org.koin.androidx.compose.koinViewModel

@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
  GolfGPSTheme { MainConfigUI() }
}

@Composable
fun MainConfigScreen() {
  val rootViewModel = sharedRootViewModel()
  val navigationController = navController()
  val viewModel = koinViewModel<MainConfigViewModel>()
  val userInfo = rootViewModel.userInfo.value
  val preferences = rootViewModel.userPreferences.value
  // Plain remember, so an open dialog closes again if the activity is recreated.
  var isDistanceUnitDialogVisible by remember { mutableStateOf(false) }

  MainConfigUI(
          nickname = userInfo?.nickName,
          // Without a saved preference, yards are used for the US and the UK, meters elsewhere
          distanceUnit = preferences?.distanceUnit ?: if (listOf("USA", "GBR").contains(userInfo?.countryCode)) {
              UserPreferences.Unit.Yard
          } else {
              UserPreferences.Unit.Meter
          },
          isMarketingPermitted = userInfo?.marketingPermit == "Y",
          isPushPermitted = userInfo?.pushPermits
              ?.find { it.pushType == 1 }
              ?.permitYn == 1,
          goToProfile = MainConfigNavToProfile(navigationController),
          goToMyTelraDex = MainConfigNavToMyTelraDex(navigationController),
          showDistanceUnitOptions = { isDistanceUnitDialogVisible = true },
          goToGameDefaultSettings = MainConfigNavToGameDefaultSettings(
              navigationController
          ),
          goToFAQ = MainConfigNavToFaq(navigationController),
          goToTermsList = MainConfigNavToTermsList(navigationController),
          updateMarketingPermit = MainConfigUpdateMarketingPermit(
              viewModel,
              userInfo,
              rootViewModel,
          ),
          updatePush = MainConfigUpdatePushPermit(
              viewModel,
              userInfo,
              rootViewModel,
          ),
      )

      if (isDistanceUnitDialogVisible) {
          DistanceUnitConfigDialog(
              currentUnit = preferences?.distanceUnit ?: if (listOf("USA", "GBR").contains(userInfo?.countryCode)) {
                  UserPreferences.Unit.Yard
              } else {
                  UserPreferences.Unit.Meter
              },
              updateDistanceUnit = { unit ->
                  isDistanceUnitDialogVisible = false
                  viewModel.updateDistanceUnit(unit)
              },
          )
      }
}

/**
 * Every parameter has a default so DefaultPreview can render this without view models or
 * navigation.
 */
@Composable
fun MainConfigUI(
    nickname: String? = "",
    distanceUnit: UserPreferences.Unit? = UserPreferences.Unit.Meter,
    isMarketingPermitted: Boolean = false,
    isPushPermitted: Boolean = false,
    goToProfile: () -> Unit = {},
    goToMyTelraDex: () -> Unit = {},
    showDistanceUnitOptions: () -> Unit = {},
    goToGameDefaultSettings: () -> Unit = {},
    goToFAQ: () -> Unit = {},
    goToTermsList: () -> Unit = {},
    updateMarketingPermit: (Boolean) -> Unit = {},
    updatePush: (Boolean) -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val versionClickCount = remember { mutableStateOf(0) }
    val timer = remember { mutableStateOf(Long.MIN_VALUE) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

  // distanceUnit and showDistanceUnitOptions are not shown in this layout
  ScaffoldDefaultUI(
      false,
      topBar = { ConfigTopBar(context) },
      content = {
          MainConfigBody(
                  scrollState = scrollState,
                  nickname = nickname,
                  showTermsList = goToTermsList,
                  showFAQ = goToFAQ,
                  goToProfile = goToProfile,
                  goToMyTelraDex = goToMyTelraDex,
                  isPushPermitted = isPushPermitted,
                  updatePush = updatePush,
                  isMarketingPermitted = isMarketingPermitted,
                  updateMarketingPermit = updateMarketingPermit,
                  goToGameDefaultSettings = goToGameDefaultSettings,
              )
      },
  )
}

@Composable
fun DistanceUnitConfigDialog(
    currentUnit: UserPreferences.Unit,
    updateDistanceUnit: (UserPreferences.Unit) -> Unit = {},
) {
  CustomDialog { DistanceUnitOptionsContent(updateDistanceUnit, currentUnit) }
}
