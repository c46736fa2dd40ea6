/*
 * Builds the config tab from the root view model's user info and preferences. MainConfigScreen
 * reads that state and the Koin-provided MainConfigViewModel, then turns them into plain values
 * and callbacks for the stateless MainConfigUI. MainConfigUI wraps MainConfigBody in the default
 * scaffold, and the body lays out the rows. Switch changes go to MainConfigViewModel first, are
 * then written onto the held user-info object, and finally trigger a refresh of the root view
 * model. A local flag decides whether the distance-unit dialog is drawn.
 */
package com.calvoto.fyardage.ui.screen.main.config

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import config.ui.compose.NavigateFaq
import config.ui.compose.NavigateMyTelraDex
import config.ui.compose.DistanceUnitOptionsColumn
import config.ui.compose.NavigateTermsList
import config.ui.compose.NavigateGameDefaultSettings
import config.ui.compose.NavigateProfile
import com.calvoto.fyardage.ui.component.CustomDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.viewmodel.MainConfigViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Renders MainConfigUI with every default: empty nickname, meters, both switches off and no-op
 * callbacks.
 */
@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
  GolfGPSTheme { MainConfigUI() }
}

@Composable
fun MainConfigScreen() {
  val rootViewModel = LocalRootViewModel.current
  val navigationController = LocalRootNavController.current
  val viewModel = koinViewModel<MainConfigViewModel>()
  // Both values are read once per composition, and either may be null. Each field below handles
  // null with its own fallback.
  val userInfo = rootViewModel.userInfo.value
  val preferences = rootViewModel.userPreferences.value
  // Held with remember rather than rememberSaveable, so an open dialog is not restored after the
  // activity is recreated.
  var isDistanceUnitDialogVisible by remember { mutableStateOf(false) }

  // Every navigation callback wraps the same root nav controller.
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
          goToProfile = NavigateProfile(navigationController),
          goToMyTelraDex = NavigateMyTelraDex(navigationController),
          showDistanceUnitOptions = { isDistanceUnitDialogVisible = true },
          goToGameDefaultSettings = NavigateGameDefaultSettings(
              navigationController
          ),
          goToFAQ = NavigateFaq(navigationController),
          goToTermsList = NavigateTermsList(navigationController),
          updateMarketingPermit = { permitted ->
              viewModel.changeMarketingPermit(permitted)
              userInfo?.marketingPermit = if (permitted) "Y" else "N"
              rootViewModel.refreshUserInfo()
          },
          updatePush = { permitted ->
              viewModel.changePushPermit(permitted)
              userInfo?.setPushPermit(permitted)
              rootViewModel.refreshUserInfo()
          },
      )

      // The dialog is drawn only while the flag is true. Picking a unit clears the flag and saves
      // the choice.
      if (isDistanceUnitDialogVisible) {
          DistanceUnitConfigDialog(
              currentUnit = preferences?.distanceUnit ?: if (listOf("USA", "GBR").contains(userInfo?.countryCode)) {
                  UserPreferences.Unit.Yard
              } else {
                  UserPreferences.Unit.Meter
              },
              updateDistanceUnit = { unit ->
                  isDistanceUnitDialogVisible = false
                  viewModel.setDistanceUnit(unit)
              },
          )
      }
}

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
    // Remembered here and handed to the body, so the scroll position survives recomposition of
    // MainConfigBody.
    val scrollState = rememberScrollState()

  // distanceUnit and showDistanceUnitOptions are not shown in this layout
  ScaffoldDefaultUI(
      false,
      title = { Text(stringResource(R.string.config_common_title)) },
      content = {
          MainConfigBody(
                  paddings = it,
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
  // The options column receives the callback first and the current unit second.
  CustomDialog { DistanceUnitOptionsColumn(updateDistanceUnit, currentUnit) }
}

/** The rows of the config tab: the account, the round defaults, notices and help. */
@Composable
fun MainConfigBody(
    paddings: androidx.compose.foundation.layout.PaddingValues,
    scrollState: ScrollState,
    nickname: String?,
    showTermsList: () -> Unit,
    showFAQ: () -> Unit,
    goToProfile: () -> Unit,
    goToMyTelraDex: () -> Unit,
    isPushPermitted: Boolean,
    updatePush: (Boolean) -> Unit,
    isMarketingPermitted: Boolean,
    updateMarketingPermit: (Boolean) -> Unit,
    goToGameDefaultSettings: () -> Unit,
) {
    // Scaffold padding is applied first, then the 16 dp side inset, then scrolling. This keeps the
    // scrolling content inside both insets.
    Column(Modifier.padding(paddings).padding(horizontal = 16.dp).verticalScroll(scrollState)) {
        TitleRow(stringResource(R.string.config_section_account))
        // The nickname is the profile row's secondary text. The other subpage rows pass null for
        // it.
        SubpageConfigRow(stringResource(R.string.profile), nickname, onClick = goToProfile)
        SubpageConfigRow(stringResource(R.string.config_my_golf_clubs), null, onClick = goToMyTelraDex)
        SubpageConfigRow(stringResource(R.string.config_setting_game_default_setting_title), null, onClick = goToGameDefaultSettings)
        TitleRow(stringResource(R.string.config_section_notice))
        // Each switch shows the given state and reports the toggled value through its callback. It
        // does not hold its own copy.
        SwitchRow(stringResource(R.string.config_push_permit), isPushPermitted, updatePush)
        SwitchRow(stringResource(R.string.title_terms_marketing), isMarketingPermitted, updateMarketingPermit)
        TitleRow(stringResource(R.string.config_section_support))
        SubpageConfigRow(stringResource(R.string.main_drawer_faq), null, onClick = showFAQ)
        SubpageConfigRow(stringResource(R.string.terms_of), null, onClick = showTermsList)
        // A null versionName shows as an empty string.
        InfoRow(stringResource(R.string.main_config_data_version), App.packageInfo.versionName ?: "")
    }
}
