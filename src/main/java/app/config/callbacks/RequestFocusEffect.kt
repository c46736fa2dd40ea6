package app.config.callbacks

/**
 * Requests focus on the given requester.
 */
internal suspend fun RequestFocusEffect(focusRequester: androidx.compose.ui.focus.FocusRequester) {
    // The requester must already be attached to a composed node, or requestFocus throws.
    focusRequester.requestFocus()
}
