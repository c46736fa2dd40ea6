/*
 * Shows a remote photo that the user can zoom and pan inside a full-size, clipped box. Scale and
 * offset live in remembered state that both pointer-input handlers change and the image's graphics
 * layer reads when drawing. Container size, fitted image size and aspect ratio are shared float
 * states passed to the size-change handler and to both gesture handlers.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import app.ui.compose2.ImageAspectRatioHandler
import app.ui.compose2.TapDetectionLambda
import app.ui.compose2.TransformGestureCoroutine
import app.ui.compose2.ZoomScaleLayerBlock
import app.ui.compose2.ZoomSizeChangedHandler
import coil.compose.AsyncImage

/**
 * 확대·이동 가능한 이미지.
 */
@Composable
fun ZoomableImage(photoUrl: String) {
    // Scale starts at 1, the unzoomed fit; Animatable updates are suspend calls, which is why the
    // coroutine scope goes to both gesture handlers.
    val scale = remember { Animatable(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Sizes stay 0 until the first layout reports them.
    val containerWidth = remember { mutableFloatStateOf(0f) }
    val containerHeight = remember { mutableFloatStateOf(0f) }
    val imageWidth = remember { mutableFloatStateOf(0f) }
    val imageHeight = remember { mutableFloatStateOf(0f) }
    // onSuccess에서 갱신되고 onSizeChanged에서 사용됨
    val aspectRatio = remember { mutableStateOf(1f) }
    val scope = rememberCoroutineScope()

    // The keys are themselves remembered holders, so the handler is built once for this
    // composable's lifetime.
    val onSizeChanged = remember(containerWidth, containerHeight, aspectRatio, imageWidth, imageHeight) {
        ZoomSizeChangedHandler(
            widthState = containerWidth,
            heightState = containerHeight,
            aspectRatioState = aspectRatio,
            fitWidthState = imageWidth,
            fitHeightState = imageHeight
        )
    }

    val onSuccess = remember(aspectRatio) {
        ImageAspectRatioHandler(
            aspectRatioState = aspectRatio
        )
    }

    // Pointer input keyed on Unit never restarts on recomposition, so handlers get state holders
    // and read current values from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit, TapDetectionLambda(scale, imageWidth, imageHeight, containerWidth, containerHeight, offset, scope))
            .pointerInput(
                Unit,
                TransformGestureCoroutine(scale, imageWidth, imageHeight, containerWidth, containerHeight, offset, scope)
            )
            .clipToBounds()
    ) {
        // The size reported here is the layout size, which the graphics-layer scale does not
        // change.
        AsyncImage(
            model = photoUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(ZoomScaleLayerBlock(scale, offset))
                .onSizeChanged(onSizeChanged),
            onSuccess = onSuccess,
            contentScale = ContentScale.Fit
        )
    }
}
