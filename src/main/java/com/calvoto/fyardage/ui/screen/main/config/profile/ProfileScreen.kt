/*
 * Builds the profile screen: ProfileScreen holds the edit states and one flag per dialog, hands
 * current values and callbacks to the stateless ProfileUI, and composes each dialog while its flag
 * is true. Confirm handlers update the local state and, for birthday, handicap and gender, write
 * into rootViewModel's userInfo at once, raising nameEdited or infoEdited; those flags and the
 * edited values go to SaveProfileAndBack. Deleting the account and signing out both end in the
 * SignOutEffect block, launched on the screen's coroutine scope.
 */
package com.calvoto.fyardage.ui.screen.main.config.profile

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.profile.CountryDialogSurface
import app.profile.CountrySelected
import app.profile.DatePickerContent
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.DeleteAccountTask
import app.profile.HandicapDialogContent
import app.profile.LogOutViewModel
import app.profile.NavigateToPurchaseDetail
import app.profile.NicknameDialogContent
import app.profile.ProfileComposableLambda
import app.profile.ProfileContent
import app.profile.ProfileDialogReplay
import app.profile.SaveBitmapCallback
import app.profile.SaveProfileAndBack
import app.profile.SignOutEffect
import app.profile.findCountryAndScroll
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.CustomAlertDialog
import com.calvoto.fyardage.ui.component.ImageSourceDialog
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The gender choices of the profile, in the order the profile shows them; the server keeps the ordinal. */
enum class Gender(@StringRes val labelId: Int) { Male(R.string.gender_male), Female(R.string.gender_female) }

/** The countries the profile offers, by name; the profile keeps a country's three-letter code. */
val countryLocales: List<Locale> by lazy { Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry } }

/** A birthday as the profile keeps it (birthdayYmd), read and written at midnight UTC. */
private fun birthdayFormat() = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * The signed-in user's profile: photo (taken or picked, scaled and uploaded), nickname, country,
 * birthday, handicap and gender are edited here and saved with the update button; the purchase
 * card opens the purchase history, and the account is signed out or deleted from here.
 */
@Composable
fun ProfileScreen() {
    val rootViewModel = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    // Read on each recomposition, but the remembered states below take their initial values from
    // it only on first composition, so a later userInfo change does not reset them.
    val userInfo = rootViewModel.userInfo.value
    // PurchaseViewModel comes from Koin, LogOutViewModel from the default view-model factory.
    val purchaseViewModel = koinViewModel<PurchaseViewModel>()
    val logOutViewModel: LogOutViewModel = viewModel()
    val scope = rememberCoroutineScope()

    // nameEdited covers only the nickname; the photo, birthday, handicap and gender handlers below
    // set infoEdited, which is also handed to CountrySelected.
    val nameEdited = remember { mutableStateOf(false) }
    val infoEdited = remember { mutableStateOf(false) }
    val nicknameState = remember { mutableStateOf(userInfo?.getConvertNickName() ?: "") }
    // With no user info the nickname starts empty and the handicap at 36.
    val handicapState = remember { mutableStateOf(userInfo?.hcp ?: 36f) }
    // The nickname, photo, birthday and handicap dialogs clear their own flag on confirm and on
    // dismiss.
    val showNicknameDialog = remember { mutableStateOf(false) }
    val showHandicapDialog = remember { mutableStateOf(false) }
    val showImageSource = remember { mutableStateOf(false) }
    val showCountryDialog = remember { mutableStateOf(false) }
    val showBirthdayDialog = remember { mutableStateOf(false) }
    // The shown photo switches from profileFullUrl to imagePath only once hasImage is true.
    val imagePath = remember { mutableStateOf<String?>(null) }
    val hasImage = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembered once, so it keeps writing into the same imagePath and hasImage states across
    // recompositions.
    val saveBitmap = remember { SaveBitmapCallback(mutableStateOf(false), context, imagePath, hasImage) }
    // Matches by three-letter code: a stored countryCode equal to a Locale's isO3Country selects
    // it; an unknown or missing code gives null and a blank country row.
    val selectedLocale = remember { mutableStateOf(countryLocales.firstOrNull { it.isO3Country == userInfo?.countryCode }) }
    val birthdayYmd = remember { mutableStateOf(userInfo?.birthdayYmd.orEmpty()) }

    // Built anew on each composition; the credential manager is passed lazily, so it is read only
    // if the block uses it.
    val signOut = SignOutEffect(rootViewModel, navController, lazyOf(logOutViewModel), lazy { rootViewModel.credentialManager })

    // A birthdayYmd of exactly eight characters is sliced at 4 and 6 into yyyy-MM-dd; any other
    // length shows nothing. A missing gender reads as ordinal 0 (Male), an out-of-range ordinal as
    // null. Gender choices write userInfo directly. Delete sets the loading flag, then runs
    // DeleteAccountTask, whose callback launches the sign-out block.
    ProfileUI(
        nickname = nicknameState.value,
        purchase = purchaseViewModel.purchaseResponses.firstOrNull(),
        email = userInfo?.usrId,
        country = selectedLocale.value?.displayCountry,
        photoUrl = if (hasImage.value) imagePath.value else userInfo?.profileFullUrl,
        birthday = birthdayYmd.value.takeIf { it.length == 8 }?.let { "${it.take(4)}-${it.substring(4, 6)}-${it.takeLast(2)}" },
        handicap = handicapState.value,
        gender = Gender.entries.getOrNull(userInfo?.gender ?: 0),
        onBack = { navController.popBackStack() },
        onPhotoClick = { showImageSource.value = true },
        onNicknameClick = { showNicknameDialog.value = true },
        onCountryClick = { showCountryDialog.value = true },
        onBirthdayClick = { showBirthdayDialog.value = true },
        onHandicapClick = { showHandicapDialog.value = true },
        onGenderSelected = { gender ->
            userInfo?.gender = gender.ordinal
            infoEdited.value = true
        },
        onPurchaseClick = NavigateToPurchaseDetail(navController),
        onSave = SaveProfileAndBack(userInfo, navController, rootViewModel, nameEdited, infoEdited, nicknameState, 0, imagePath),
        onDelete = {
            rootViewModel.isLoading.value = true
            scope.launch { DeleteAccountTask(rootViewModel) { scope.launch(block = signOut) }.run() }
        },
        onSignOut = { scope.launch(block = signOut) },
    )

    // Stores the trimmed nickname NicknameDialog has validated, marks the name edited and closes.
    if (showNicknameDialog.value) {
        NicknameDialog(nicknameState.value, onConfirm = { text ->
            nicknameState.value = text as String
            nameEdited.value = true
            showNicknameDialog.value = false
        }, onDismiss = { showNicknameDialog.value = false })
    }
    // infoEdited is raised only if hasImage is true after saveBitmap runs; the dialog closes
    // either way.
    if (showImageSource.value) {
        ImageSourceDialog(onResult = { bitmap ->
            saveBitmap(bitmap)
            if (hasImage.value) infoEdited.value = true
            showImageSource.value = false
        }, onDismiss = { showImageSource.value = false })
    }
    if (showCountryDialog.value) {
        val countrySelected = CountrySelected(userInfo, showCountryDialog, selectedLocale, infoEdited)
        // Passes the current two-letter country code, empty when none, and casts the chosen item
        // to Locale for CountrySelected.
        ProfileDialogReplay(0, selectedLocale.value?.country ?: "", { countrySelected(it as Locale) }, { showCountryDialog.value = false })()
    }
    if (showBirthdayDialog.value) {
        // The picked millis are formatted in UTC into the eight-digit form, and both birthday and
        // birthdayYmd are written so they agree.
        BirthdayDialog(birthdayYmd.value, onConfirm = { millis ->
            birthdayYmd.value = birthdayFormat().format(millis)
            userInfo?.birthday = millis
            userInfo?.birthdayYmd = birthdayYmd.value
            infoEdited.value = true
            showBirthdayDialog.value = false
        }, onDismiss = { showBirthdayDialog.value = false })
    }
    if (showHandicapDialog.value) {
        // Only a value HandicapDialog accepted reaches here; it goes to both the local state and
        // userInfo.
        HandicapDialog(handicapState.value, onConfirm = { value ->
            handicapState.value = value
            userInfo?.hcp = value
            infoEdited.value = true
            showHandicapDialog.value = false
        }, onDismiss = { showHandicapDialog.value = false })
    }
}

/**
 * selectedGender is remembered from the first gender passed (Male when null), so a later gender
 * argument does not change it; ProfileContent gets it as mutable state.
 */
@Composable
fun ProfileUI(
    nickname: String? = "",
    purchase: PurchaseResponse? = null,
    email: String? = "",
    country: String? = "",
    photoUrl: String? = null,
    birthday: String? = "",
    handicap: Float = 36f,
    gender: Gender? = Gender.Male,
    onBack: () -> Unit = {},
    onPhotoClick: () -> Unit = {},
    onNicknameClick: () -> Unit = {},
    onCountryClick: () -> Unit = {},
    onBirthdayClick: () -> Unit = {},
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
    // Sign-out sits in the top bar as clickable text; save and delete map to ProfileContent's
    // outlined and text buttons.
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
            onPhotoClick = onPhotoClick,
            changedBits = 0,
            photoUrl = photoUrl ?: "",
            onNicknameClick = onNicknameClick,
            email = email ?: "",
            onCountryClick = onCountryClick,
            buttonBits = 0,
            onBirthdayClick = onBirthdayClick,
            onHandicapClick = onHandicapClick,
            onOutlinedButtonClick = onSave,
            onTextButtonClick = onDelete,
            nickname = nickname ?: "",
            country = country ?: "",
            birthday = birthday ?: "",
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
    // Remembered from the first text, so typing survives recomposition and later text arguments
    // are ignored.
    val nicknameState = remember { mutableStateOf(text) }
    val showError = remember { mutableStateOf(false) }
    // Confirm refuses a blank name or one with any character other than a letter, digit or space,
    // e.g. "Ace_7" fails on the underscore; otherwise "  Ace 7 " reaches onConfirm as "Ace 7".
    CustomAlertDialog(
        titleRes = R.string.profile_nickname,
        onConfirmRequest = {
            if (nicknameState.value.isBlank() || nicknameState.value.any { !it.isLetterOrDigit() && it != ' ' }) showError.value = true
            else onConfirm(nicknameState.value.trim())
        },
        onDismissRequest = onDismiss,
    ) {
        // showError and nicknameState are the same states confirm reads, so the content's field
        // edits what confirm checks.
        NicknameDialogContent(remember { FocusRequester() }, remember { mutableStateOf(false) }, showError, nicknameState)
    }
}

/** Edits the handicap; only a number from 0 to 54 is taken. */
@Composable
fun HandicapDialog(handicap: Float, onConfirm: (Float) -> Unit, onDismiss: () -> Unit) {
    // The field starts with the float's text, e.g. 36f shows as "36.0".
    val inputText = remember { mutableStateOf(handicap.toString()) }
    val warningVisible = remember { mutableStateOf(false) }
    // Confirm parses with toFloatOrNull, so "12.5" is taken and "12,5" or empty text is not;
    // bounds are inclusive, so 0 and 54 pass. Refused input shows the warning and keeps the dialog
    // open.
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

/** Chooses the country from the list, scrolled to the current one ([text]: its two-letter code). */
@Composable
fun CountryDialog(text: String, onConfirm: (Any?) -> Unit, onDismiss: () -> Unit) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on text, so the list scrolls again only when the current country code changes.
    LaunchedEffect(text) { findCountryAndScroll(countryLocales, scope, text, listState) }
    Dialog(onDismissRequest = onDismiss) {
        CountryDialogSurface(listState, countryLocales, { onConfirm(it) }, text)
    }
}

/** The country list's content type: [contentType] of the country at an index, as items(list) gives it. */
class CountryContentType(private val contentType: (Locale) -> Any?, private val countries: List<Locale>) : (Int) -> Any? {
    /**
     * index points into the list given to items, so countries must be that same list.
     */
    override fun invoke(index: Int) = contentType(countries[index])
}

/** The country rows have no content type of their own. */
val CountryKeyDefault: (Locale) -> Any? = { null }

/** A row of the country list: the country's name, in the theme's colour when it is the current one. */
fun CountryItemContent(countries: List<Locale>, onCountrySelected: (Locale) -> Unit, selectedCountry: String): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val country = countries[index]
    Text(
        text = country.displayCountry,
        color = if (country.country == selectedCountry) MaterialTheme.colorScheme.primary else Color.White,
        modifier = Modifier.fillMaxWidth().clickable { onCountrySelected(country) }.padding(16.dp),
    )
}

/** Picks the birthday; [onConfirm] gets the chosen day at midnight UTC. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthdayDialog(birthdayYmd: String, onConfirm: (Long) -> Unit, onDismiss: () -> Unit) {
    // The stored birthday is parsed at midnight UTC; empty or malformed text throws inside
    // runCatching and gives null, so the picker opens with nothing selected.
    val state = rememberDatePickerState(runCatching { birthdayFormat().parse(birthdayYmd)?.time }.getOrNull())
    // With no day selected, the confirm button acts like cancel.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { state.selectedDateMillis?.let(onConfirm) ?: onDismiss() }) { Text(stringResource(R.string.profile_dialog_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.profile_dialog_cancel)) } },
    ) {
        DatePickerContent(0, state).renderDatePicker(this)
    }
}
