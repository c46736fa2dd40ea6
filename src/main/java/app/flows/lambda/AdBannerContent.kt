/*
 * Shows a full-width ad banner: an image that opens the ad's link when tapped, above a row holding
 * an OK button and a Close button. Both buttons call onDone, and OK then opens the same link from
 * a coroutine in the caller's scope. The link opener uses executeUrl when it is set and falls back
 * to installUrl. It does nothing when adInfo is null or both links are null.
 */
package app.flows.lambda

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AdBannerContent(
    backgroundColor: Color,
    imageUrl: String,
    adInfo: AppConfiguration.AdInfo?,
    context: Context,
    onDone: () -> Unit,
    scope: CoroutineScope
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image gets all the height the button row leaves free through weight(1f), and Fit
        // scales it to stay whole without cropping. Tapping it does nothing while adInfo is null.
        AsyncImage(
            modifier = Modifier.weight(1f).clickable(
                onClick = {
                    adInfo?.let { info ->
                        RemoteConfigUtil.launchAdInfoWebView(info, context)
                    }
                }
            ),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // The row uses the theme background, so it stands apart from the banner's own
        // backgroundColor.
        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.Start
        ) {
            TextButton(
                onClick = {
                    scope.launch {

                        // onDone runs first so the caller can dismiss the banner. The 100 ms pause
                        // then gives that change time before the browser activity starts.
                        onDone.invoke()
                        delay(100)

                        adInfo?.let { info ->
                            RemoteConfigUtil.launchAdInfoWebView(info, context)
                        }

                    }
                },
                content = { Text(stringResource(R.string.ok)) },
            )
            // The weighted spacer takes the row's free space, so OK sits at the start and Close at
            // the end.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(
                onClick = { onDone() },
                content = { Text(stringResource(R.string.close)) },
            )
        }
    }
}

/** Opens the ad's page (its execute link, else its install link) in the browser. */
private object RemoteConfigUtil {
    fun launchAdInfoWebView(info: AppConfiguration.AdInfo, context: Context) {
        val url = info.executeUrl ?: info.installUrl ?: return
        // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
