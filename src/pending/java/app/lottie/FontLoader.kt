/*
 * Goes through every font in a loaded Lottie composition and tries to load its typeface from the
 * app assets, using the given folder and file name.
 */
package app.lottie

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.maybeLoadTypefaceFromAssets

internal class FontLoader(
    private val context: Context,
    private val composition: LottieComposition,
    private val fontFolder: String,
    private val fontFileName: String
) {

    fun load() {
        composition.fonts.values.forEach { font ->
            maybeLoadTypefaceFromAssets(context, font, fontFolder, fontFileName)
        }
    }
}
