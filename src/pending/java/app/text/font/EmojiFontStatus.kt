/*
 * Gives Compose text a State that tells whether the EmojiCompat font has loaded. The state is
 * built once EmojiCompat is configured, either in init or lazily on the first read of fontLoaded,
 * and is then cached in loadState. If loading has already succeeded, a fixed true state is used.
 * Otherwise a mutable false state is registered with an init callback that receives both that
 * state and this object.
 */
package app.text.font

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.platform.EmojiCompatStatusDelegate
import androidx.compose.ui.text.platform.`DefaultImpl$getFontLoadState$initCallback$1`
import androidx.compose.ui.text.platform.a
import androidx.emoji2.text.EmojiCompat

class EmojiFontStatus : EmojiCompatStatusDelegate {
    /**
     * Stays null until EmojiCompat is configured.
     */
    var loadState: State<Boolean>?

    init {
        loadState = if (EmojiCompat.isConfigured()) createLoadState() else null
    }

    fun createLoadState(): State<Boolean> {
        val emojiCompat: EmojiCompat = EmojiCompat.get()
        // 1 is EmojiCompat's LOAD_STATE_SUCCEEDED.
        val state = if (emojiCompat.loadState == 1) {
            ImmediateFontState(true)
        } else {
            val mutableState = mutableStateOf(false)
            emojiCompat.registerInitCallback(`DefaultImpl$getFontLoadState$initCallback$1`(mutableState, this))
            mutableState
        }
        return state
    }

    override val fontLoaded: State<Boolean>
        get() {
            var loadState = loadState
            if (loadState == null) {
                if (!EmojiCompat.isConfigured()) {
                    // loadState stays null here, so a later read can build the state once
                    // EmojiCompat is configured.
                    return a
                }
                loadState = createLoadState()
                this.loadState = loadState
            }
            return loadState
        }
}
