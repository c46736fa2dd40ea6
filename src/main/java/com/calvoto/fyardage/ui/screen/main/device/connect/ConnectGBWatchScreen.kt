/*
 * Builds three pages of a step-by-step watch connection guide as ColumnScope extensions, so each
 * page places its items straight into the caller's column. The first two pages each keep a frame
 * state, a visibility flag and an animatable offset. Each has two effects: one runs once and
 * drives a sequence using the frame and visibility holders, and one is keyed on the current frame.
 * Each also shows a Lottie composition inside a dark card. The third page holds no state and shows
 * only text and a picture. The two enums list the frames, and RoundedImageCard draws the guide
 * pictures for pages two and three.
 */
package com.calvoto.fyardage.ui.screen.main.device.connect

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.HtmlText
import app.device.connect.GBWatchPage1Card
import app.device.connect.GBWatchPage1OffsetAnimation
import app.device.connect.GBWatchPage2Animator
import app.device.connect.GBWatchPage2Card
import app.device.connect.GBWatchPage2OffsetAnimation
import app.device.connect.SplashSequenceEffect

@Composable
fun ColumnScope.GBWatchPage1() {
  // The page starts on PushPowerButton rather than on Empty, the first enum constant. remember
  // keeps this holder across recompositions. Because updateTransition reads its value, a write to
  // the holder gives the transition a new target and also re-keys the offset effect below.
  val frameState = remember { mutableStateOf(GBWatchPage1Frame.PushPowerButton) }
  val transition = updateTransition(frameState.value, label = "frame state")
  // The Lottie composition is loaded from a raw resource and remembered, then handed to the card
  // object inside the dark Card.
  val gbWatchPage1Composition =
      rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gbwatch_page1_lottie))
  val frameId by
      transition.animateInt(label = "frame") { state ->
        when (state) {
          GBWatchPage1Frame.Empty -> R.drawable.frame_0
          GBWatchPage1Frame.PushPowerButton -> R.drawable.frame_1
          GBWatchPage1Frame.SplashGbWatch -> R.drawable.frame_2
          GBWatchPage1Frame.SplashDorraVel -> R.drawable.frame_3
          GBWatchPage1Frame.HomeNormal -> R.drawable.frame_4
        }
      }

  val visibleAlpha = remember { mutableStateOf(false) }
  val visible by animateFloatAsState(if (visibleAlpha.value) 1f else 0f)
  // The converter packs an Offset's x and y into the vector's v1 and v2 and unpacks them again, so
  // both axes animate together. For example, the start Offset(7f, 5f) becomes the vector (7, 5).
  // remember keeps this one instance, so every restart of the keyed effect moves the same value.
  val offset = remember {
    Animatable(
        Offset(7f, 5f),
        TwoWayConverter({ AnimationVector2D(it.x, it.y) }, { Offset(it.v1, it.v2) }),
    )
  }

  Text(
      stringResource(id = R.string.page1_title),
      style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
  )
  Spacer(Modifier.height(4.dp))
  // This inner column adds 8dp of padding around the content title and the card, while the page
  // title above it sits directly in the caller's column.
  Column(
      Modifier.fillMaxWidth().padding(8.dp),
      verticalArrangement = Arrangement.Top,
  ) {
    Text(stringResource(id = R.string.page1_content_title), style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(32.dp))
    Card(
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White,
            ),
    ) {
        // with makes the card object the receiver for invoke, which is called inside the Card's
        // content lambda.
        with(GBWatchPage1Card(gbWatchPage1Composition)) { invoke() }
    }
    Spacer(Modifier.height(32.dp))
  }

  // Restarts the offset animation whenever the frame changes
  LaunchedEffect(frameState.value) {
      // A restart cancels only the coroutine. The Animatable keeps its current value, so the next
      // run starts from wherever the offset was left.
      GBWatchPage1OffsetAnimation(offset)
  }

  // Because the key is Unit, this effect runs once when the page enters composition and is
  // cancelled when the page leaves. Frame changes never restart it.
  LaunchedEffect(Unit) {
      SplashSequenceEffect(frameState, visibleAlpha)
  }
}

@Composable
fun ColumnScope.GBWatchPage2() {
  // Page two starts on HomeWithoutBt, which is the second enum constant.
  val frameState = remember { mutableStateOf(GBWatchPage2Frame.HomeWithoutBt) }
  val transition = updateTransition(frameState.value, label = "frame state")
  val gbWatchPage2Composition =
  rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.gbwatch_page2_lottie))
  val frameId by
  transition.animateInt(label = "frame") { state ->
    when (state) {
      GBWatchPage2Frame.Empty -> R.drawable.frame_0
      GBWatchPage2Frame.BtMenu -> R.drawable.gbwatch_page2_frame_0
      GBWatchPage2Frame.MainMenu -> R.drawable.gbwatch_page2_frame_1
      GBWatchPage2Frame.HomeWithoutBt -> R.drawable.gbwatch_page2_frame_2
      GBWatchPage2Frame.HomeWithBt -> R.drawable.gbwatch_page2_frame_3
    }
  }

  val visibleAlpha = remember { mutableStateOf(false) }
  val visible by animateFloatAsState(if (visibleAlpha.value) 1f else 0f)
  val offset = remember {
    Animatable(
        Offset(7f, 5f),
        TwoWayConverter({ AnimationVector2D(it.x, it.y) }, { Offset(it.v1, it.v2) }),
    )
  }

  Text(
    stringResource(id = R.string.page2_title),
    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
  )
  Spacer(Modifier.height(4.dp))
  Column(
    Modifier.fillMaxWidth().padding(8.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    Text(stringResource(id = R.string.page2_content_title), style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(32.dp))
    Card(
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.DarkGray,
                contentColor = Color.White,
            ),
    ) {
        // This works the same way as on page one, but with the page-two composition.
        with(GBWatchPage2Card(gbWatchPage2Composition)) { invoke() }
    }
    // The weighted spacer takes up the leftover height, pushing the settings hint and the picture
    // toward the bottom of the space the column is given.
    Spacer(Modifier.weight(1f))

    Text(
        stringResource(id = R.string.my_device_go_to_watch_setting),
        style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary)
    )
    Spacer(Modifier.height(16.dp))

    // A light container holds the picture. Its white content color does not affect the image.
    Card(
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(containerColor = Color(0xFFECF1F6), contentColor = Color.White),
    ) {
      RoundedImageCard(R.drawable.connect_gbwatch_image1)
    }
    Spacer(Modifier.height(24.dp))
  }

  // Restarts the offset animation whenever the frame changes
  LaunchedEffect(frameState.value) {
      GBWatchPage2OffsetAnimation(offset)
  }

  LaunchedEffect(Unit) {
      // The animator gets the same frame and visibility holders, and animate is called with the
      // animator as receiver, inside this run-once coroutine.
      with(GBWatchPage2Animator(frameState, visibleAlpha)) { animate() }
  }
}

@Composable
fun ColumnScope.GBWatchPage3() {
  // Page three keeps no state and starts no effects, so it never changes after it is composed.
  Text(
    stringResource(id = R.string.page3_title),
    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
  )
  Spacer(Modifier.height(4.dp))
  Column(
    Modifier.fillMaxWidth().padding(8.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    // The content title goes through HtmlText instead of Text, unlike the titles on the other
    // pages.
    HtmlText(stringResource(id = R.string.page3_content_title), style = MaterialTheme.typography.bodyMedium)

    Spacer(Modifier.height(16.dp))

    Text(
        stringResource(id = R.string.page3_image_note),
        style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary)
    )
    // As on page two, this weighted spacer moves the guide text and picture down to the bottom of
    // the available height.
    Spacer(Modifier.weight(1f))

    Text(
        stringResource(id = R.string.page3_guide),
        style = MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.primary)
    )
    Spacer(Modifier.height(16.dp))

    Card(
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(containerColor = Color(0xFFECF1F6), contentColor = Color.White),
    ) {
      RoundedImageCard(R.drawable.connect_gbwatch_image2)
    }
    Spacer(Modifier.height(24.dp))
  }
}

/** Frames of the watch illustration on the first page, in the order SplashSequenceEffect shows them. */
enum class GBWatchPage1Frame { Empty, PushPowerButton, SplashDorraVel, SplashGbWatch, HomeNormal }

/** Frames of the watch illustration on the second page, in the order GBWatchPage2Animator shows them. */
enum class GBWatchPage2Frame { Empty, HomeWithoutBt, MainMenu, BtMenu, HomeWithBt }

/** One guide picture, full width with rounded corners. */
@Composable
private fun RoundedImageCard(@DrawableRes imageId: Int) {
  // FillWidth scales the picture to the full width and lets its height follow the aspect ratio.
  // The clip uses the same 16dp radius as the enclosing Card, so the corners line up. A null
  // description marks the image as decorative for accessibility services.
  Image(
      painterResource(imageId),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)),
      contentScale = ContentScale.FillWidth,
  )
}
