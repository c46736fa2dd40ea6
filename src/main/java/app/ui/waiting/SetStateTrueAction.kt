package app.ui.waiting

import androidx.compose.runtime.MutableState

/** Sets state to true. */
internal fun setTrueState(state: MutableState<Boolean>): () -> Unit = { state.value = true }
