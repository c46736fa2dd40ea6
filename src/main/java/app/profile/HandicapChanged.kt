package app.profile

import androidx.compose.runtime.MutableState
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import timber.log.Timber

/**
 * Callback fired when the user picks a new handicap value. Updates the UI
 * mirror and the bound [UserInfo]'s `hcp`, hides the picker and marks the
 * profile as changed.
 */
internal class HandicapChanged(
    private val userInfo: UserInfo?,
    private val handicapState: MutableState<Float>,
    private val pickerVisible: MutableState<Boolean>,
    private val changed: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        Timber.d("handicap $newValue")
        // The UI mirror updates even when userInfo is null. In that case the shown handicap
        // differs from the model.
        handicapState.value = newValue
        userInfo?.hcp = newValue
        pickerVisible.value = false
        changed.value = true
    }
}
