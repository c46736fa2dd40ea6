/*
 * Builds the sign-in landing screen. SignInMainScreen reads the root view model, both navigation
 * controllers and the context from composition locals, and turns each button tap into a navigation
 * action, a Facebook login or a toast. SignInMainUI is a stateless layout that only reports taps
 * through its six callbacks. Every handler runs inside the same remembered cutter. The preview
 * renders the layout alone with its default no-op callbacks, so it needs none of those locals.
 */
package com.calvoto.fyardage.ui.screen.signin.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.facebook.CallbackManager
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.common.get
import com.calvoto.fyardage.ui.component.ShowStatusBar
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import com.calvoto.fyardage.ui.screen.signin.LocalSignInNavController
import com.calvoto.fyardage.App
import signin.FacebookLoginManagerProvider
import signin.PrivacyPolicyNavAction
import signin.SignInEmailNavAction
import signin.SignUpEmailNavAction
import signin.TermsOfServiceNavAction
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview


@Composable
fun SignInMainScreen() {

    val context = LocalContext.current
    val model = LocalRootViewModel.current
    val navController = LocalRootNavController.current
    // The non-null assertion makes this screen a precondition of being composed under a provider
    // of LocalSignInNavController; without one it throws here on first composition.
    val signInNavController = LocalSignInNavController.current!!
    // Remembered so one cutter instance survives recomposition and is shared by all six handlers,
    // so whatever gating processEvent applies covers taps across different buttons, not just
    // repeats of one.
    val cutter = remember { MultipleEventsCutter.get() }
    // facebook
    val callbackManager by lazy { CallbackManager.Factory.create() }
    // The view model's callback is registered only on the first Facebook tap, when this lazy is
    // first read, so the other buttons never touch LoginManager. It reads the account's e-mail and
    // signs in with it.
    val loginManager by lazy { FacebookLoginManagerProvider(model, lazy { callbackManager })() }
    // Back finishes the hosting activity instead of popping a back stack entry; when the context
    // is not an Activity the press is still consumed and nothing happens.
    BackHandler {
        if (context is Activity) context.finish()
    }
    ShowStatusBar()
    // The UI shows the express button before the email one.
    SignInMainUI(
        onGoogleClick = {
            cutter.processEvent {
                // Google sign-in is not wired to any login flow; the tap only shows a toast from a
                // string resource.
                App.showToast(R.string.soon5)
            }
        },
        onFacebookClick = {
            cutter.processEvent {
                // the Facebook login screen needs an activity result registry to report back
                if (context is ActivityResultRegistryOwner) {
                    // The same CallbackManager handed to FacebookLoginManagerProvider is passed
                    // here, so the login result comes back through the manager the provider was
                    // built with; no permission names are passed.
                    loginManager.logIn(context, callbackManager, emptyList())
                } else {
                    App.showToast(R.string.soon5)
                }
            }
        },
        onEmailClick = {
            cutter.processEvent {
                // The email and express flows navigate on the nested sign-in controller, while
                // terms and privacy below use the root controller, so they leave the sign-in
                // graph.
                SignInEmailNavAction(signInNavController)()
            }
        },
        onExpressClick = {
            cutter.processEvent {
                // Despite the button's placement, express opens the email sign-up action, not a
                // sign-in.
                SignUpEmailNavAction(signInNavController)()
            }
        },
        onTermsClick = {
            cutter.processEvent {
                TermsOfServiceNavAction(navController)()
            }
        },
        onPrivacyClick = {
            cutter.processEvent {
                PrivacyPolicyNavAction(navController)()
            }
        }
    )
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SignInMainUI(
    onGoogleClick : () -> Unit = {},
    onFacebookClick : () -> Unit = {},
    onEmailClick : () -> Unit = {},
    onExpressClick : () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    val scrollState = rememberScrollState()

    // Compact layouts (anything ordered below MEDIUM) stack content from the top; medium and
    // larger center it vertically in the available height.
    val verticalPlacement = if (LocalLayoutType.current < LayoutType.MEDIUM) Arrangement.Top
    else Arrangement.Center
    // BottomCenter alignment pins the agreement footer to the bottom of the padded area; the
    // footer is drawn in the same Box on top of the scrolling column rather than taking height
    // away from it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp, top = 52.dp, bottom = 24.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Width is clamped between 270dp and 400dp, so on wide screens the buttons stay in a
        // narrow column instead of stretching.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .widthIn(270.dp, 400.dp),
            verticalArrangement = verticalPlacement
        ) {
            Text(
                text = stringResource(R.string.login_top_title),
                style = MaterialTheme.typography.displayLarge
            )
            Text(
                text = stringResource(R.string.login_sub),
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(24.dp))

            // These three buttons wrap their content and follow the Column's default start
            // alignment, unlike the email button, which has a fixed width and is centered.
            FilledTonalButton(onClick = { onGoogleClick() }) {
                Image(
                    modifier = Modifier
                        .size(18.dp),
                    painter = painterResource(id = R.drawable.ic_google),
                    contentDescription = stringResource(R.string.google_sign_in)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.login_google))
            }
            Spacer(modifier = Modifier.height(12.dp))
            FilledTonalButton(onClick = { onFacebookClick() }) {
                Image(
                    modifier = Modifier
                        .size(18.dp),
                    painter = painterResource(id = R.drawable.ic_facebook),
                    contentDescription = stringResource(R.string.facebook_sign_in)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.login_facebook))
            }
            Spacer(modifier = Modifier.height(12.dp))
            FilledTonalButton(onClick = { onExpressClick() }) {
                Image(
                    modifier = Modifier
                        .size(18.dp),
                    painter = painterResource(id = R.drawable.ic_express),
                    contentDescription = stringResource(R.string.expressbuy)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.login_expressbuy))
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Both side columns take weight 1f and split the width left after the text evenly, so
            // the label sits centered between two dividers of equal length.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                    HorizontalDivider(thickness = 1.dp)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(id = R.string.goc_joningoc))
                Spacer(modifier = Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                    HorizontalDivider(thickness = 1.dp)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            // The only button with a fixed 200dp width and explicit horizontal centering.
            FilledTonalButton(
                onClick = { onEmailClick() },
                modifier = Modifier
                    .width(200.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                Image(
                    modifier = Modifier
                        .size(18.dp),
                    painter = painterResource(id = R.drawable.ic_gmail),
                    contentDescription = stringResource(R.string.email_sign_in)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.email_signin))
            }
            // Extra space at the end of the scroll content, so the last button can scroll up away
            // from the bottom edge where the footer overlaps.
            Spacer(modifier = Modifier.height(32.dp))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With maxItemsInEachRow at Int.MAX_VALUE, lines break only when the width runs out,
            // not after a fixed item count.
            FlowRow(
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                Text(
                    text = stringResource(R.string.login_agreement1),
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = stringResource(R.string.login_agreement2),
                    style = MaterialTheme.typography.labelSmall
                )
                // Grouping these four texts in a Row makes them a single FlowRow item, so the
                // terms link, the joining word, the privacy link and the closing text wrap to a
                // new line together and are never split apart.
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Only the underlined texts are clickable; the surrounding agreement text has
                    // no handler.
                    Text(
                        text = stringResource(R.string.login_terms),
                        modifier = Modifier
                            .clickable(onClick = { onTermsClick() }),
                        textDecoration = TextDecoration.Underline,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = stringResource(R.string.login_and),
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = stringResource(R.string.login_privacy),
                        modifier = Modifier
                            .clickable(onClick = { onPrivacyClick() }),
                        textDecoration = TextDecoration.Underline,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = stringResource(R.string.login_agreement3),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

        }
    }
}

@MultipleScreenSizePreview
@Composable
fun SignInPreview() {
    GolfGPSTheme {
        // Uses the default empty callbacks, so taps in the preview do nothing.
        SignInMainUI()
    }
}
