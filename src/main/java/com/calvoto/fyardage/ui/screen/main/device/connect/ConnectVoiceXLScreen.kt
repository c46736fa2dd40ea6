/*
 * Two pages of a device connection guide. Each is an extension on ColumnScope, so its heading,
 * spacer and content column are laid out in the caller's Column. Each page pairs localized text
 * with a dark card. Inside the card, a ConstraintLayout stacks small drawables over a full-width
 * watch image. One infinite transition per page drives the single animated element: a top margin
 * in Dp on the first page and an alpha on the second. Both run 1000 ms with FastOutSlowInEasing
 * and RepeatMode.Restart, so each cycle snaps back to its start value rather than reversing.
 */
package com.calvoto.fyardage.ui.screen.main.device.connect

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateFloat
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HtmlText

/**
 * Shows the metronome step: a heading, a description, and a watch illustration with a hand image
 * whose vertical position is animated.
 */
@Composable
fun ColumnScope.GBVoiceXLPage1() {
    val infiniteTransition = rememberInfiniteTransition(label = "VoiceXL")
    // The TwoWayConverter maps a Dp to a one-dimensional vector through its raw float value and
    // back, so the transition can animate Dp. The value runs from 20.dp down to 0.dp, then jumps
    // back to 20.dp.
    val offsetState = infiniteTransition.animateValue(
        20.dp, 0.dp, TwoWayConverter(
            convertToVector = { AnimationVector1D(it.value) },
            convertFromVector = { Dp(it.value) },
        ), infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "VoiceXL",
    )
    Text(
        text = stringResource(R.string.connect_metronome),
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
    )
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.connect_metronome_description),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White,
            ),
        ) {
            ConstraintLayout {
                val (watchRef, handRef) = createRefs()
                // The guideline sits at 48% of the ConstraintLayout's height. The full-width watch
                // image sets that height, so the guideline scales with the card width.
                val watchGuideline = createGuidelineFromTop(0.48f)
                val watchPainter = painterResource(R.drawable.voice_xl_watch)
                val watchModifier = Modifier
                    .constrainAs(
                        ref = watchRef,
                        constrainBlock = { centerTo(parent) },
                    )
                    .fillMaxWidth()
                Image(
                    painter = watchPainter,
                    contentDescription = null,
                    modifier = watchModifier,
                    contentScale = ContentScale.FillWidth,
                )
                // The remember keys are the State object, the guideline and the ref, not the
                // animated value. The lambda is therefore built once and reads offsetState.value
                // each time the constraint block runs.
                val handPainter = painterResource(R.drawable.voice_xl_hand)
                // The hand follows the animated offset above the guideline
                val handConstraints: ConstrainScope.() -> Unit = remember(watchGuideline, offsetState, watchRef) {
                    {
                        // Top is tied to the parent by the animated margin and bottom is tied to
                        // the guideline, so the hand sits between those two anchors. As the margin
                        // shrinks from 20.dp to 0.dp, the top anchor moves up and the hand moves
                        // with it.
                        top.linkTo(
                            anchor = parent.top,
                            margin = offsetState.value,
                        )
                        // Only the start edge is linked, so the hand lines up with the watch
                        // image's left edge instead of being centered.
                        start.linkTo(watchRef.start)
                        bottom.linkTo(watchGuideline)
                    }
                }
                // The hand is a square 7% of the available width: in a 300 dp wide card it is 21
                // dp by 21 dp.
                val handModifier = Modifier
                    .constrainAs(
                        ref = handRef,
                        constrainBlock = handConstraints,
                    )
                    .fillMaxWidth(0.07f)
                    .aspectRatio(1f)
                Image(
                    painter = handPainter,
                    contentDescription = null,
                    modifier = handModifier,
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Shows the button step: a heading, HTML-formatted instructions, and a watch image with a
 * highlight strip on top and a blinking button at the bottom, followed by a hint in the primary
 * color.
 */
@Composable
fun ColumnScope.GBVoiceXLPage2() {
    val infiniteTransition = rememberInfiniteTransition(label = "VoiceXL")
    // Alpha goes from 0f to 1f in each 1000 ms cycle, then restarts at fully transparent, which
    // gives a flash rather than a fade in and out.
    val alphaState = infiniteTransition.animateFloat(
        0f, 1f, infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "VoiceXL",
    )
    Text(
        text = stringResource(R.string.connect_gb_button),
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
    )
    Spacer(modifier = Modifier.height(4.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        HtmlText(
            text = stringResource(R.string.connect_gb_button_description),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.press_gb_described),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White,
            ),
        ) {
            ConstraintLayout {
                // ref is the base watch image; the highlight and the button are both positioned
                // against it rather than against the parent.
                val (ref, starHighlightRef, buttonRef) = createRefs()
                val watchPainter = painterResource(R.drawable.voice_xl_unselected)
                val watchModifier = Modifier
                    .constrainAs(
                        ref = ref,
                        constrainBlock = { centerTo(parent) },
                    )
                    .fillMaxWidth()
                Image(
                    painter = watchPainter,
                    contentDescription = null,
                    modifier = watchModifier,
                    contentScale = ContentScale.FillWidth,
                )
                val starPainter = painterResource(R.drawable.voice_xl_star_highlight)
                // Linking both start and end to the watch centers the highlight horizontally along
                // the image's top edge.
                val starConstraints: ConstrainScope.() -> Unit = remember(ref) {
                    {
                        top.linkTo(ref.top)
                        start.linkTo(ref.start)
                        end.linkTo(ref.end)
                    }
                }
                // Width is 8.7% of the available width and height is that width divided by 6.33.
                // In a 300 dp card this gives about 26.1 dp by 4.1 dp, a thin strip.
                val starModifier = Modifier
                    .constrainAs(
                        ref = starHighlightRef,
                        constrainBlock = starConstraints,
                    )
                    .fillMaxWidth(0.087f)
                    .aspectRatio(6.33f)
                Image(
                    painter = starPainter,
                    contentDescription = null,
                    modifier = starModifier,
                    contentScale = ContentScale.FillWidth,
                )
                val buttonPainter = painterResource(R.drawable.voice_xl_button)
                // Mirrors the star constraints but on the bottom edge, centering the button along
                // the watch's bottom.
                val buttonConstraints: ConstrainScope.() -> Unit = remember(ref) {
                    {
                        bottom.linkTo(ref.bottom)
                        start.linkTo(ref.start)
                        end.linkTo(ref.end)
                    }
                }
                // The button blinks with the animated alpha
                val buttonModifier = Modifier
                    .constrainAs(
                        ref = buttonRef,
                        constrainBlock = buttonConstraints,
                    )
                    .fillMaxWidth(0.032f)
                    .aspectRatio(1.88f)
                    .alpha(alphaState.value)
                // alphaState.value is read while buttonModifier is built during composition, so
                // this layout's content recomposes on every animation frame. With width 0.032 and
                // ratio 1.88, a 300 dp card gives a button about 9.6 dp wide and 5.1 dp tall.
                Image(
                    painter = buttonPainter,
                    contentDescription = null,
                    modifier = buttonModifier,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The closing hint uses the smaller labelMedium style in the theme's primary color, which
        // sets it apart from the body text above the card.
        Text(
            text = stringResource(R.string.press_long_gb),
            style = MaterialTheme.typography.labelMedium.copy(
                color = MaterialTheme.colorScheme.primary
            ),
        )
    }
}
