/*
 * Draws a checkbox whose checked value lives in a caller-owned state. Clicks write the new value
 * back. Space or Enter, caught in the preview pass, set it true and move focus to the next
 * requester.
 */
package app.screen.updates

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent

@Composable
fun SignUpCheckboxContent(
    focusRequester: FocusRequester,
    checkedState: MutableState<Boolean>,
    nextFocusRequester: FocusRequester
) {
    val modifier = Modifier
        .focusRequester(focusRequester)
        .onPreviewKeyEvent(KeyEnterFocusLambda(nextFocusRequester, checkedState))
    val isChecked: Boolean = checkedState.value
    val colors = CheckboxDefaults.colors(
        checkedColor = Color.White,
        uncheckedColor = Color.LightGray,
        checkmarkColor = Color.Black
    )
    Checkbox(
        checked = isChecked,
        onCheckedChange = { checkedState.value = it },
        modifier = modifier,
        colors = colors
    )
}
