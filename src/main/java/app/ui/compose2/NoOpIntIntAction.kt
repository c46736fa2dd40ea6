package app.ui.compose2

// Non-capturing lambda for (Int, Int) -> Unit
internal object NoOpIntIntAction {
    /**
     * Ignores both ints. A single stored instance is shared by all callers.
     */
    val instance: (Int, Int) -> Unit = { _, _ -> }
}
