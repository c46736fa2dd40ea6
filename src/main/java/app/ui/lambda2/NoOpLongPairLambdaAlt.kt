package app.ui.lambda2

/** `{ _, _ -> }` – two-Long no-op, alternative instance. */
internal object NoOpLongPairLambdaAlt : (Long, Long) -> Unit { override fun invoke(first: Long, second: Long) { /* no-op */ } }
