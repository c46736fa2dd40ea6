package app.scorecard.manual

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.box.RememberHelper

class ScorecardOptionActionButton(
    private val pickerVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val composer = currentComposer
        // changed() consumes a composition slot, so it must stay before rememberedValue() or the
        // two would read shifted slots.
        val changed = composer.changed(pickerVisible)
        val remembered = composer.rememberedValue()
        // The helper builds the click action and stores it as the remembered value
        val onClick = if (changed || remembered === Composer.Empty) {
            RememberHelper.rememberStateLambda(pickerVisible, 29, composer)
        } else {
            remembered
        }
        // rememberedValue() is typed Any?, so the stored action is cast back here.
        @Suppress("UNCHECKED_CAST")
        TextButton(
            onClick = onClick as () -> Unit
        ) { }
    }
}
