package app.screen.updates

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailUI

class SignUpEmailLambda(
    val id: Int
) {
    /**
     * One shared instance per branch: the title text, the form, and the form on a Surface.
     */
    companion object {
        val textLambda: @Composable () -> Unit = {
            Text(text = stringResource(id = R.string.backup_your_account_to_save_your_data_in_the_cloud))
        }
        val uiLambda: @Composable () -> Unit = { SignUpEmailUI() }
        val surfaceLambda: @Composable () -> Unit = {
            Surface {
                SignUpEmailUI()
            }
        }
    }
}
