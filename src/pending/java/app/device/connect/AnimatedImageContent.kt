/*
 * Draws a 120dp square image inside an AnimatedVisibility content block, attaching it to a
 * reference through the caller's ConstraintLayoutScope so that the surrounding layout positions it
 * while the visibility animation runs.
 */
package app.device.connect

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.calvoto.fyardage.R

/** GB Voice XL RC 2페이지: AnimatedVisibility 안의 이미지 (ConstraintLayout) */
@Composable
fun AnimatedVisibilityScope.AnimatedImageContent(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference
) {
    // constrainAs belongs to ConstraintLayoutScope, so with(scope) brings it within reach from the
    // AnimatedVisibilityScope receiver; with a null description, accessibility services treat the
    // image as decorative.
    Image(
        painter = painterResource(id = R.drawable.gui_workout_discover_icons),
        contentDescription = null,
        modifier = with(scope) { Modifier.constrainAs(reference, ConstrainImage) }
            .width(120.dp)
            .aspectRatio(1f),
        contentScale = ContentScale.Fit,
    )
}
