package com.calvoto.fyardage.ui.screen.main.config.profile

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.DeleteAccountTask
import app.profile.HandicapDialogContent
import app.profile.LogOutViewModel
import app.profile.NavigateToPurchaseDetail
import app.profile.NicknameDialogContent
import app.profile.ProfileComposableLambda
import app.profile.ProfileContent
import app.profile.SaveProfileAndBack
import app.profile.SignOutEffect
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The gender choices of the profile, in the order the profile shows them; the server keeps the ordinal. */
enum class Gender(@StringRes val labelId: Int) { Male(R.string.gender_male), Female(R.string.gender_female) }

/**
 * The signed-in user's profile: nickname, handicap and gender are edited here and saved with the
 * update button; the purchase card opens the purchase history, and the account is signed out or
 * deleted from here.
 */
@Composable
fun ProfileScreen() {
    val rootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    val userInfo = rootViewModel.userInfo.value
    val purchaseViewModel = koinViewModel<PurchaseViewModel>()
    val logOutViewModel: LogOutViewModel = viewModel()
    val scope = rememberCoroutineScope()

    val nameEdited = remember { mutableStateOf(false) }
    val infoEdited = remember { mutableStateOf(false) }
    val nicknameState = remember { mutableStateOf(userInfo?.getConvertNickName() ?: "") }
    val handicapState = remember { mutableStateOf(userInfo?.hcp ?: 36f) }
    val showNicknameDialog = remember { mutableStateOf(false) }
    val showHandicapDialog = remember { mutableStateOf(false) }

    val signOut = SignOutEffect(rootViewModel, navController, lazyOf(logOutViewModel), lazy { rootViewModel.credentialManager })

    ProfileUI(
        nickname = nicknameState.value,
        purchase = purchaseViewModel.purchaseResponses.firstOrNull(),
        email = userInfo?.usrId,
        country = userInfo?.countryCode,
        photoUrl = userInfo?.profileFullUrl,
        handicap = handicapState.value,
        gender = Gender.entries.getOrNull(userInfo?.gender ?: 0),
        onBack = { navController.popBackStack() },
        onNicknameClick = { showNicknameDialog.value = true },
        onHandicapClick = { showHandicapDialog.value = true },
        onGenderSelected = { gender ->
            userInfo?.gender = gender.ordinal
            infoEdited.value = true
        },
        onPurchaseClick = NavigateToPurchaseDetail(navController),
        onSave = SaveProfileAndBack(userInfo, navController, rootViewModel, nameEdited, infoEdited, nicknameState, 0),
        onDelete = {
            rootViewModel.isLoading.value = true
            scope.launch { DeleteAccountTask(rootViewModel) { scope.launch(block = signOut) }.run() }
        },
        onSignOut = { scope.launch(block = signOut) },
    )

    if (showNicknameDialog.value) {
        NicknameDialog(nicknameState.value, onConfirm = { text ->
            nicknameState.value = text as String
            nameEdited.value = true
            showNicknameDialog.value = false
        }, onDismiss = { showNicknameDialog.value = false })
    }
    if (showHandicapDialog.value) {
        HandicapDialog(handicapState.value, onConfirm = { value ->
            handicapState.value = value
            userInfo?.hcp = value
            infoEdited.value = true
            showHandicapDialog.value = false
        }, onDismiss = { showHandicapDialog.value = false })
    }
}

@Composable
fun ProfileUI(
    nickname: String? = "",
    purchase: PurchaseResponse? = null,
    email: String? = "",
    country: String? = "",
    photoUrl: String? = null,
    handicap: Float = 36f,
    gender: Gender? = Gender.Male,
    onBack: () -> Unit = {},
    onNicknameClick: () -> Unit = {},
    onHandicapClick: () -> Unit = {},
    onGenderSelected: (Gender) -> Unit = {},
    onPurchaseClick: () -> Unit = {},
    onSave: () -> Unit = {},
    onDelete: () -> Unit = {},
    onSignOut: () -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val selectedGender = remember { mutableStateOf(gender ?: Gender.Male) }
    val containerWidth = LocalConfiguration.current.screenWidthDp.dp
    ScaffoldDefaultUI(
        title = { ProfileComposableLambda.label() },
        topBarContent = {
            Text(stringResource(R.string.sign_out), Modifier.clickable(onClick = onSignOut).padding(12.dp))
        },
        onNavigate = onBack,
    ) { paddings ->
        ProfileContent(
            scrollState = scrollState,
            containerWidth = containerWidth,
            onPhotoClick = {},
            changedBits = 0,
            photoUrl = photoUrl ?: "",
            onNameClick = onNicknameClick,
            nickname = email ?: "",
            onNicknameClick = {},
            buttonBits = 0,
            onTeeClick = {},
            onHandicapClick = onHandicapClick,
            onOutlinedButtonClick = onSave,
            onTextButtonClick = onDelete,
            title = nickname ?: "",
            teeLabel = country ?: "",
            handicapLabel = "",
            handicap = handicap,
            selectedGender = selectedGender,
            onGenderSelected = onGenderSelected,
            purchase = purchase,
            onPurchaseClick = onPurchaseClick,
        )(paddings)
    }
}

/** Edits the nickname; a nickname with symbols is refused with a message under the field. */
@Composable
fun NicknameDialog(text: String, onConfirm: (Any?) -> Unit, onDismiss: () -> Unit) {
    val nicknameState = remember { mutableStateOf(text) }
    val showError = remember { mutableStateOf(false) }
    CustomAlertDialog(
        titleRes = R.string.profile_nickname,
        onConfirmRequest = {
            if (nicknameState.value.isBlank() || nicknameState.value.any { !it.isLetterOrDigit() && it != ' ' }) showError.value = true
            else onConfirm(nicknameState.value.trim())
        },
        onDismissRequest = onDismiss,
    ) {
        NicknameDialogContent(remember { FocusRequester() }, remember { mutableStateOf(false) }, showError, nicknameState)
    }
}

/** Edits the handicap; only a number from 0 to 54 is taken. */
@Composable
fun HandicapDialog(handicap: Float, onConfirm: (Float) -> Unit, onDismiss: () -> Unit) {
    val inputText = remember { mutableStateOf(handicap.toString()) }
    val warningVisible = remember { mutableStateOf(false) }
    CustomAlertDialog(
        titleRes = R.string.handicap,
        onConfirmRequest = {
            val value = inputText.value.toFloatOrNull()
            if (value == null || value < 0f || value > 54f) warningVisible.value = true else onConfirm(value)
        },
        onDismissRequest = onDismiss,
    ) {
        HandicapDialogContent(remember { FocusRequester() }, remember { mutableStateOf(false) }, warningVisible, inputText)
    }
}
