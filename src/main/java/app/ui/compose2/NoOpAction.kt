package app.ui.compose2

// Non-capturing lambda for () -> Unit
internal object NoOpAction {
    /**
     * An empty () -> Unit created once, so repeated uses pass the same object.
     */
    val instance: () -> Unit = {}
}
