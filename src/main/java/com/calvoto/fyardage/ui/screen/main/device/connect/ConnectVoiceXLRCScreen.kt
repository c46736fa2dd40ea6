/*
 * Two page bodies, each meant to be emitted inside a caller's Column, show a bold title,
 * description text and a dark 120dp square card that animates a device image. In each card a cap
 * image is centered in a ConstraintLayout and the animated element is positioned relative to it.
 * Page 1 loops a card image sideways by animating its end margin against the cap. Page 2 blinks a
 * red block over the cap by flipping a visibility flag every 500ms from a coroutine tied to the
 * page's time in composition. The two pages share no state.
 */
package com.calvoto.fyardage.ui.screen.main.device.connect

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HtmlText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The ColumnScope receiver is not used in this body; it only restricts the call to inside a
 * Column, so the unused-receiver warning is suppressed.
 */
@Suppress("UnusedReceiverParameter")
@Composable
fun ColumnScope.GBVoiceXLRCPage1() {
    val infiniteTransition = rememberInfiniteTransition(label = "VoiceXL")
    // Runs from 24.dp down to 4.dp over 1000ms with FastOutSlowIn easing, then snaps back to 24.dp
    // because of Restart. The converter maps a Dp to a one-element vector of its float value and
    // back, which animateValue needs in order to interpolate Dp.
    val voiceCardWidth by infiniteTransition.animateValue(
        initialValue = 24.dp,
        targetValue = 4.dp,
        typeConverter = TwoWayConverter(
            convertToVector = { AnimationVector1D(it.value) },
            convertFromVector = { it.value.dp }
        ),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "VoiceXL"
    )

    // Bold title above the indented description block.
    Text(
        text = stringResource(R.string.gb_voicexl),
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black)
    )
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.gb_voicexl_desc),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A dark container with white content colour, so the images read against a dark
        // background.
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White
            ),
        ) {
            // A fixed 120dp square; the cap image fills it, so the cap's edges coincide with the
            // card's edges.
            ConstraintLayout(
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(1f)
            ) {
                val (voiceCap, voiceCard) = createRefs()
                // At 40% of 120dp, the card image's top sits 48dp below the top of the square.
                val topGuideline = createGuidelineFromTop(0.4f)

                // Voice XL Image
                Image(
                    painter = painterResource(R.drawable.img_gb_voicexl_cap),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(voiceCap) {
                            centerTo(parent)
                        }
                        .width(120.dp)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )

                // Voice Card
                Image(
                    painter = painterResource(R.drawable.img_gb_voicexl_card),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(voiceCard) {
                            // 가이드라인 아래, 애니메이션 여백만큼 캡 옆에 배치
                            top.linkTo(topGuideline)
                            // Reading the animated margin here re-lays out on every frame. Because
                            // the cap spans the full 120dp, a 24dp margin puts the card's right
                            // edge at 96dp and a 4dp margin puts it at 116dp, so the card slides
                            // right and then jumps back.
                            end.linkTo(voiceCap.end, margin = voiceCardWidth)
                        }
                        .fillMaxHeight(0.3f),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
fun ColumnScope.GBVoiceXLRCPage2() {
    // Starts false, so the first loop pass immediately makes the block visible.
    var visible by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // The constant key runs the effect once when the page enters composition and does not restart
    // it on recomposition. onDispose cancels the job when the page leaves.
    DisposableEffect(true) {
        val job = coroutineScope.launch {
            // Each pass flips the flag and then waits 500ms, giving a 1000ms cycle: 500ms shown
            // and 500ms hidden, with the fades playing at each change.
            while (true) {
                visible = !visible
                delay(500)
            }
        }
        onDispose {
            job.cancel()
        }
    }
    // Bold title, built the same way as on the first page.
    Text(
        text = stringResource(R.string.gb_voicexl_rc),
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black)
    )
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The first description goes through HtmlText, while the later ones use plain Text.
        HtmlText(
            text = stringResource(R.string.gb_voicexl_rc_desc1),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.gb_voicexl_rc_desc2),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White
            ),
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(1f)
            ) {
                // The blink is called on the outer ColumnScope through the labelled receiver,
                // selecting that AnimatedVisibility overload while it is still placed by a
                // ConstraintLayout ref.
                val (voiceCap, blinkArea) = createRefs()
                // Voice XL Image
                Image(
                    painter = painterResource(R.drawable.img_gb_voicexl_cap),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(voiceCap) {
                            centerTo(parent)
                        }
                        .width(120.dp)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
                // blink Effect
                this@GBVoiceXLRCPage2.AnimatedVisibility(
                    modifier = Modifier.constrainAs(blinkArea) {
                        // Centering the blink area on the cap puts the 50dp box at the middle of
                        // the 120dp square.
                        centerTo(voiceCap)
                    },
                    visible = visible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The two weighted spacers split the 50dp height into 25dp halves. Only the
                    // top one is red and both are 30dp wide at the column's start, so the red
                    // block covers the upper-left part of the box.
                    Column(
                        modifier = Modifier.size(50.dp)
                    ) {
                        Spacer(modifier = Modifier
                            .weight(1f)
                            .width(30.dp)
                            .background(color = Color.Red))
                        Spacer(modifier = Modifier
                            .weight(1f)
                            .width(30.dp))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A footer note in labelMedium, coloured with the theme's primary colour to set it apart
        // from the body text.
        Text(
            text = stringResource(R.string.gb_voicexl_rc_desc3),
            style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary)
        )
    }
}
