package app.ui.lambda2

/** `{ _ -> }` – single-Long no-op. */
internal object NoOpLongLambda : (Long) -> Unit { override fun invoke(value: Long) {} }
