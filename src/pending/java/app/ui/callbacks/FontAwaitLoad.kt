/*
 * Suspends until the platform font loader has loaded the given font, and returns its nullable
 * result.
 */
package app.ui.callbacks

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader

suspend fun fontAwaitLoad(font: Font, platformFontLoader: PlatformFontLoader): Any? = platformFontLoader.awaitLoad(font)
