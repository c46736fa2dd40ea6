package app.ui.callbacks

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

suspend fun fontLoadWithTimeout(font: Font, platformFontLoader: PlatformFontLoader): Any {
	return try {
		// The limit is 15000 ms, which is 15 s. A timeout or any other Exception except cancellation
		// is rethrown with the font named, and a null result also throws.
		withTimeout(15000) { fontAwaitLoad(font, platformFontLoader) }
	} catch (e: TimeoutCancellationException) {
		throw IllegalStateException("Unable to load font $font", e)
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		throw IllegalStateException("Unable to load font $font", e)
	} ?: throw IllegalStateException("Unable to load font $font")
}
