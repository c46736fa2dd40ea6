package app.screen.updates

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailUI

class SignUpEmailLambda(
    val id: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any id other than 0 or 1 renders the Surface-wrapped form, so every id above 2 behaves
        // like 2.
        when (id) {
            0 -> Text(text = stringResource(id = R.string.backup_your_account_to_save_your_data_in_the_cloud))
            1 -> SignUpEmailUI()
            else -> Surface {
                SignUpEmailUI()
            }
        }
    }

    /**
     * One shared instance per branch.
     */
    companion object {
        val textLambda = SignUpEmailLambda(0)
        val uiLambda = SignUpEmailLambda(1)
        val surfaceLambda = SignUpEmailLambda(2)
    }
}
