package app.profile

import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import java.util.Locale
import timber.log.Timber

/**
 * Callback fired when the user picks a country. Hides the picker, stores the
 * selected locale in its mutable holder, updates the bound [UserInfo]'s
 * `countryCode` and marks the profile as changed.
 */
internal class CountrySelected(
    private val userInfo: UserInfo?,
    private val pickerVisible: MutableState<Boolean>,
    private val selectedLocale: MutableState<Locale?>,
    private val changed: MutableState<Boolean>,
) : (Locale) -> Unit {
    override fun invoke(locale: Locale) {
        pickerVisible.value = false
        selectedLocale.value = locale
        // Stores the three-letter ISO 3166 code, for example Locale.KOREA gives "KOR". A null
        // userInfo skips only this line.
        userInfo?.countryCode = locale.isO3Country
        changed.value = true
        Timber.d("Selected Country ${locale.isO3Country}")
    }
}
