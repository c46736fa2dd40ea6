/*
 * Holds all eighteen arguments ProfileUI takes inside an object that is itself a parameterless
 * composable, so the call can be stored and passed wherever a composable () -> Unit is expected.
 * Fields are set once and never reassigned, so each invocation passes the same values.
 */
package app.profile

import androidx.compose.runtime.Composable

import com.calvoto.fyardage.ui.screen.main.config.profile.Gender
import com.calvoto.fyardage.ui.screen.main.config.profile.ProfileUI
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse

// Calls ProfileUI again with the captured arguments when its scope recomposes.
class ProfileUiInvoker(
    private val title: String?,
    private val purchaseResponse: PurchaseResponse?,
    private val firstLabel: String?,
    private val secondLabel: String?,
    private val thirdLabel: String?,
    private val fourthLabel: String?,
    private val sizeFactor: Float,
    private val gender: Gender?,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onFourthAction: () -> Unit,
    private val onFifthAction: () -> Unit,
    private val onGenderSelected: (Gender) -> Unit,
    private val onSixthAction: () -> Unit,
    private val onSeventhAction: () -> Unit,
    private val onEighthAction: () -> Unit,
    private val onNinthAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go positionally in constructor order, so this order must match ProfileUI's
        // parameters; swapping two same-typed String? or () -> Unit arguments would still compile.
        ProfileUI(
            title,
            purchaseResponse,
            firstLabel,
            secondLabel,
            thirdLabel,
            fourthLabel,
            sizeFactor,
            gender,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            onFourthAction,
            onFifthAction,
            onGenderSelected,
            onSixthAction,
            onSeventhAction,
            onEighthAction,
            onNinthAction,
        )
    }
}
