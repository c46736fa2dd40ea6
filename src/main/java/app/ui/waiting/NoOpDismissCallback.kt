package app.ui.waiting

// No-op callback
object NoOpDismissCallback : () -> Unit { override fun invoke() = Unit }
