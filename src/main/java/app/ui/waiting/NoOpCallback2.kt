package app.ui.waiting

// No-op callback
object NoOpCallback2 : () -> Unit { override fun invoke() = Unit }
