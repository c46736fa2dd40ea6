/*
 * Holds reusable composable lambdas for the email sign-in screen: a title text, the screen body,
 * and a Surface that wraps that body.
 */
package app.signin.compose

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailUI

 /**
  * The lambdas live in the companion, so all instances share them and none of them reads variant.
  */
 class SignInEmailComposables(val variant: Int) {

    companion object {
        /**
         * Created once when the class loads, these lambdas stay the same objects across
         * recompositions.
         */
        val stringLambda: @Composable () -> Unit = {
            val signInEmail = stringResource(id = R.string.signin_email_title)
            Text(
                text = signInEmail
            )
        }

        val signInLambda: @Composable () -> Unit =  {
            SignInEmailUI()
        }

        /**
         * surfaceLambda refers to signInLambda, declared above it, so the Surface's content is the
         * sign-in UI.
         */
        val surfaceLambda: @Composable () -> Unit = {
            Surface(
                content = SignInEmailComposables.signInLambda
            )
        }
    }
}
