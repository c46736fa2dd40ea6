/*
 * Builds the content lambda for each tutorial pager page. Every page draws a bar in the primary
 * colour along the bottom and an image chosen by page index, anchored to the bottom. Only page 3
 * also gets a centred row holding two extra images. The image's size callback writes into a
 * remembered dp state, and the page-3 row reads that state to size itself. Until the first size
 * report the state is 0.dp, so the row is capped at 48dp and its side images have zero width.
 */
package app.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.size.OnSizeChangedLambda

internal fun TutorialPagerContent(density: Density): @Composable PagerScope.(Int) -> Unit = { page ->
    Box(Modifier.fillMaxSize()) {
        // Set through the tutorial image's onSizeChanged callback
        val mutableState = remember { mutableStateOf(0.dp) }
        // Bar in the primary colour along the bottom edge
        Box(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(MaterialTheme.colorScheme.primary)
                .align(Alignment.BottomCenter)
        ) {}
        // Drawable resource ids of the tutorial images
        val painter = painterResource(
            when (page) {
                // Pages 0 to 4 each get their own image, and any other index, including negative
                // ones, falls to the last image.
                0 -> 2131231055
                1 -> 2131231056
                2 -> 2131231057
                3 -> 2131231058
                4 -> 2131231061
                else -> 2131231062
            }
        )
        // Keyed on density and the state, so the same callback instance is kept across
        // recompositions until either of them changes.
        val onSizeChangedLambda = remember(density, mutableState) {
            OnSizeChangedLambda(density, mutableState, 5)
        }
        // The unchecked cast lets onSizeChanged accept the helper object as its size callback.
        @Suppress("UNCHECKED_CAST")
        Image(
            painter,
            null,
            Modifier
                .widthIn(250.dp, 500.dp)
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .clipToBounds()
                .align(Alignment.BottomCenter)
                .onSizeChanged(onSizeChangedLambda as (IntSize) -> Unit),
            contentScale = ContentScale.FillHeight
        )
        if (page == 3) {
            // The row's maximum width is the stored width plus 48dp. Because it reads the state
            // here, the row recomposes when the image reports a new size.
            Row(
                Modifier
                    .widthIn(max = 48.dp + mutableState.value)
                    .align(Alignment.Center)
            ) {
                // Each side image is a quarter of the stored width, and the weighted spacer
                // between them takes the rest. For example, a stored 300dp gives a row of at most
                // 348dp with two 75dp images.
                Image(painterResource(2131231059), null, Modifier.width(mutableState.value / 4))
                Spacer(Modifier.weight(1.0f))
                Image(painterResource(2131231060), null, Modifier.width(mutableState.value / 4))
            }
        }
    }
}
