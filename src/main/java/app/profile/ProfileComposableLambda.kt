/*
 * Picks one of two composable bodies from the number given at construction, and the companion
 * holds a shared instance for each branch.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.config.profile.ProfileUI

class ProfileComposableLambda(val arity: Int) {

    // 0 shows the label text, any other value shows ProfileUI with its defaults.
    @Composable
    operator fun invoke() {
        when (arity) {
            0 -> Text(text = stringResource(R.string.golf_counselor_my_info))
            else -> ProfileUI()
        }
    }
    companion object {
        val label = ProfileComposableLambda(0)
        /**
         * Any nonzero value reaches the ProfileUI branch, so 1 here is not special.
         */
        val preview = ProfileComposableLambda(1)
    }
}
