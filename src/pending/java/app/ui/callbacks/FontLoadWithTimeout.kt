package app.ui.callbacks

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import kotlinx.coroutines.withTimeout

suspend fun fontLoadWithTimeout(font: Font, platformFontLoader: PlatformFontLoader): Any {
	return try {
		// The limit is 15000 ms, which is 15 s. A timeout or any other Exception is rethrown with
		// the font named, and a null result also throws.
		withTimeout(15000) { fontAwaitLoad(font, platformFontLoader) }
	} catch (e: Exception) {
		throw IllegalStateException("Unable to load font $font", e)
	} ?: throw IllegalStateException("Unable to load font $font")
}
