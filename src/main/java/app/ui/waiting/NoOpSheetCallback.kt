package app.ui.waiting

// No-op callback
object NoOpSheetCallback : () -> Unit { override fun invoke() = Unit }
