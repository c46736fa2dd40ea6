/*
 * Builds a single-line search text field bound to a caller-owned MutableState<String>. Input edits
 * go through TextChangeHandler with queryState and onClear. Searches can come from three places: a
 * key event handled by EnterKeyHandler, the IME Search action via SearchActionLambda, or a tap on
 * the search icon via SearchFieldClearFocusAction. Each of these receives onImeSearch,
 * focusManager and queryState. The trailing icon depends on whether the query is empty: a search
 * icon when it is, a cancel icon otherwise. The cancel icon empties the state and calls onClear.
 * After composition the field asks focusRequester for focus, which works because the same
 * requester is attached through the modifier.
 */
package app.partnersearch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import app.telradex.detail.TextChangeHandler
import app.ui.lambda2.SearchActionLambda
import app.ui.lambda2.SearchFieldClearFocusAction

/**
 * The suppression covers casting queryState to MutableState<Any?> for TextChangeHandler. A Kotlin
 * cast does not copy, so the handler gets the same state instance the field reads.
 */
@Suppress("UNCHECKED_CAST")
internal class SearchFieldContent(
    private val focusRequester: FocusRequester,
    private val queryState: MutableState<String>,
    private val onClear: () -> Unit,
    private val onImeSearch: (String) -> Unit,
    private val focusManager: FocusManager
) {

    /**
     * Reads queryState.value in several places, so any write to that state recomposes the text,
     * the placeholder and the icon choice together.
     */
    @Composable
    operator fun invoke(): Unit {
        // The displayed text always comes from queryState. External resets, such as the cancel
        // icon setting an empty string, show up in the field on the next recomposition.
        BasicTextField(
            value = queryState.value,
            onValueChange = TextChangeHandler(2, queryState.let { it as MutableState<Any?> }, onClear),
            modifier =
            Modifier
                .focusRequester(focusRequester)
                .onPreviewKeyEvent(
                    onPreviewKeyEvent = EnterKeyHandler(
                        queryState = queryState,
                        focusManager = focusManager,
                        onSubmit = onImeSearch
                    )
                ),
            keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions =
            KeyboardActions(
                onSearch =
                SearchActionLambda(onImeSearch, focusManager, queryState, 0)
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    modifier =
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text area all the width left over after the trailing
                    // icon. The Box stacks children at the start edge.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                        innerTextField()
                        // Placeholder hint while the query is empty
                        if (queryState.value.isEmpty())
                            // This is drawn after innerTextField, so the hint lies over the empty
                            // field rather than beside it.
                            Text(
                                "닉네임, 이메일로 검색하세요.",
                                style = MaterialTheme.typography.bodyMedium,
                                color = Color.Gray
                            )
                    }

                    // This check runs again on each recomposition. For example, typing "a" swaps
                    // the search icon for the cancel icon, and clearing back to "" restores the
                    // search icon.
                    if (queryState.value.isEmpty()) {
                        Icon(
                            imageVector = Icons.Outlined.Search,
                            contentDescription = null,
                            tint = Color.Black,
                            modifier =
                            Modifier.clickable {
                                // A fresh action object is built and invoked immediately on every
                                // tap, with the same four arguments given to SearchActionLambda
                                // for the IME Search key.
                                SearchFieldClearFocusAction(onImeSearch, focusManager, queryState, 0)()
                            }
                        )
                    } else {
                        // The state is emptied before onClear runs, so onClear sees an empty
                        // query. The next recomposition brings back the hint and the search icon.
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_cancel_24),
                            contentDescription = null,
                            tint = Color.Gray,
                            modifier =
                            Modifier.clickable(
                                onClick = {
                                    queryState.value = ""
                                    onClear()
                                }
                            )
                                .size(24.dp)
                        )
                    }
                }
            }
        )

        // Focus the field once it enters composition
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
}
