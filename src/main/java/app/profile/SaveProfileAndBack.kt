package app.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo

class SaveProfileAndBack(
    private val userInfo: UserInfo?,
    private val navController: NavHostController,
    private val viewModel: RootViewModel,
    private val nameEdited: MutableState<Boolean>,
    private val infoEdited: MutableState<Boolean>,
    private val nicknameState: MutableState<String>,
    private val mode: Int,
    private val imagePath: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // Both mode values behave the same: save if edited, then pop.
        when (mode) {
            0 -> save()
            else -> save()
        }
    }

    // Saves the profile only when something was edited (a picked photo goes with it, for upload),
    // then leaves the screen.
    fun save() {
        // Null user info skips saving, but the screen is still popped.
        if (userInfo != null && (nameEdited.value || infoEdited.value)) {
            userInfo.nickName = nicknameState.value
            viewModel.changeUserInfo(imagePath.value, userInfo)
            viewModel.refreshUserInfo()
        }
        navController.popBackStack()
    }
}
