package app.ui.lambda2

/** `{ _, _ -> }` – two-Long no-op. */
internal object NoOpLongPairLambda : (Long, Long) -> Unit { override fun invoke(first: Long, second: Long) {} }
