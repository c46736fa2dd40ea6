/*
 * For every image asset in a Lottie composition, first tries to decode an embedded base64 image
 * and then tries to load the image from imageFolder in the assets.
 */
package app.lottie

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.maybeDecodeBase64Image
import com.airbnb.lottie.compose.maybeLoadImageFromAsset

internal class ImageLoader(
    private val context: Context,
    private val composition: LottieComposition,
    private val imageFolder: String
) {

    fun load() {
        composition.images.values.forEach { asset ->
            maybeDecodeBase64Image(asset)
            maybeLoadImageFromAsset(context, asset, imageFolder)
        }
    }
}
