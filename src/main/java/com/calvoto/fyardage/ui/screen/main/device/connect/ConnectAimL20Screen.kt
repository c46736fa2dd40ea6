/*
 * Two instruction pages for the device are drawn here, each as an extension on ColumnScope, so
 * they must be called inside a Column. Each page shows a bold title, a small gap, and then a
 * full-width column of content with 8.dp padding on the end side. The first page adds a dark card
 * in which a pointer image slides over a device image. An infinite transition drives the pointer's
 * top constraint to make it move. The second page is static: it shows HTML-rendered content and
 * then a smaller info line in the primary color.
 */
package com.calvoto.fyardage.ui.screen.main.device.connect

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HtmlText

@Composable
fun ColumnScope.AimL20Page1() {
    // The transition is remembered across recompositions, so the animation continues instead of
    // restarting each time this page recomposes.
    val transition = rememberInfiniteTransition(label = "L20")
    // Moves from 20.dp down to 0.dp over 1000 ms, then jumps back to 20.dp because of
    // RepeatMode.Restart, so the pointer repeatedly slides upward rather than bouncing. The
    // converter maps each Dp to a one-value vector and back so animateValue can interpolate it.
    val topOffset by transition.animateValue(
        initialValue = 20.dp,
        targetValue = 0.dp,
        typeConverter = TwoWayConverter<Dp, AnimationVector1D>(
            convertToVector = { AnimationVector1D(it.value) },
            convertFromVector = { it.value.dp }
        ),
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "L20"
    )


    Text(stringResource(R.string.device_registration_use_aim_01_title), style = MaterialTheme.typography.bodyMedium.copy(
        fontWeight = FontWeight.Black
    ))
    Spacer(modifier = Modifier.height(4.dp))
    // The column holds the body text and the illustration card under the title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(stringResource(R.string.device_registration_use_aim_01_content), style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White
            )
        ) {
            ConstraintLayout {
                val (device, pointer) = createRefs()
                // The guideline is 32% of the layout height from the top. With the animated
                // margin, the pointer's top moves from 20.dp below this line up to the line in
                // each cycle.
                val guideline = createGuidelineFromTop(0.32f)
                // The device image fills the card width, and FillWidth scales its height to match,
                // so this image sets the card's size.
                Image(
                    painter = painterResource(R.drawable.img_aim_l20_device),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(device) { top.linkTo(parent.top) }
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // Linking both start and end to the device centers the pointer over it
                // horizontally. The pointer's height is 12% of the available maximum height, and
                // aspectRatio(1f) keeps it square.
                Image(
                    painter = painterResource(R.drawable.img_aim_l20_pointer),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(pointer) {
                            // Animated offset from the guideline
                            top.linkTo(guideline, margin = topOffset)
                            // Both horizontal links use the device bounds instead of the parent,
                            // so the pointer stays aligned with the image.
                            start.linkTo(device.start)
                            end.linkTo(device.end)
                        }
                        .fillMaxHeight(0.12f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Composable
fun ColumnScope.AimL20Page2() {
    // The title uses Black weight, the same as the first page's title.
    Text(stringResource(R.string.device_registration_use_aim_02_title), style = MaterialTheme.typography.bodyMedium.copy(
        fontWeight = FontWeight.Black
    ))
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Together with the 4.dp spacer above the column, this places the content 8.dp below the
        // title.
        Spacer(modifier = Modifier.height(4.dp))
        // The content string goes through HtmlText instead of Text, so it is rendered by that
        // component rather than shown as plain text.
        HtmlText(
            stringResource(R.string.device_registration_use_aim_02_content),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The info line uses the smaller labelMedium style in the theme's primary color, which
        // sets it apart from the body text.
        Text(stringResource(R.string.device_registration_use_aim_info), style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary))
    }
}
