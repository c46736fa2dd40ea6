/*
 * Builds a callback that clears the state only when invoked.
 */
package app.ui.waiting

import androidx.compose.runtime.MutableState

internal fun setFalseState(state: MutableState<Boolean>): () -> Unit = { state.value = false }
